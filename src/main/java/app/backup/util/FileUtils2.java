package app.backup.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.data.model.RecordEntry;
import app.log2.Logger2;

/**
 * State shared by the record restore handlers: the records RESTORE read (DOWNLOAD_COMPLETE hands
 * them to setData) and the downloader that asks the requester for each file over Messenger.
 */
public final class FileUtils2 {
    public ArrayList records;
    public final FileDownloader resolution = new FileDownloader();

    public FileUtils2() {
        // The replies are handled on their own thread, since getDownloadPath blocks its caller
        // until the reply arrives.
        HandlerThread thread = new HandlerThread("RecordDataHelper");
        thread.start();
        Messenger[] holder = new Messenger[1];
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(thread.getLooper()).post(new MessengerStarter(resolution, holder, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        resolution.replyMessenger = holder[0];
    }

    /**
     * Points each record's files at the local paths of the map (file name -> download path, as
     * getDownloadPathMap builds it); files without an entry keep their path.
     */
    public static ArrayList applyDownloadPaths(FileUtils2 state, ArrayList records, Map pathMap) {
        if (records == null) {
            return null;
        }
        for (Object item : records) {
            RecordEntry entry = (RecordEntry) item;
            if (entry == null || entry.payload == null || entry.payload.items == null) {
                continue;
            }
            List files = entry.payload.items;
            for (int i = 0; i < files.size(); i++) {
                File file = (File) files.get(i);
                Object path = pathMap.get(file.getName());
                if (path == null) {
                    path = pathMap.get(file.getPath());
                }
                if (path != null) {
                    files.set(i, new File(path.toString()));
                }
            }
        }
        Logger2.info("l", "applyDownloadPaths " + records.size() + ", " + pathMap.size());
        return records;
    }
}
