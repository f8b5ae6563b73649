package app.backup;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log2.Logger2;

/**
 * State of the file backup/restore job, shared by its request handlers: the descriptors opened for
 * each source key (closed on BACKUP_COMPLETE / RESTORE_COMPLETE), the keys restored so far, and
 * the directories the transferred files live in.
 */
public final class BackupService2 {

    public final HashMap<String, List<ParcelFileDescriptor>> openDescriptors = new HashMap<>();

    public final HashMap<String, List<String>> processedKeys = new HashMap<>();

    /**
     * Directory the restore files are written to and reused from. The reuse rows hold paths
     * relative to the app's files dir (ReuseDbCleaner, COMPLETE_FILE and DELETE_RESTORE_FILE
     * resolve them there), so the work dir is that dir.
     */
    public static File getWorkDir(BackupService2 service, Context context) {
        return context.getFilesDir();
    }

    /** Directory the stored relative file paths resolve against: the app's files dir. */
    public static File getBaseDir(BackupService2 service, Context context) {
        return context.getFilesDir();
    }

    /**
     * Reads the id list the requester sends: a JSON array of ids (strings), e.g. ["a","b"]. A read
     * error ends the list where it stopped.
     */
    public static ArrayList<String> readIdList(BackupService2 service, JsonReader reader) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                ids.add(reader.nextString());
            }
            reader.endArray();
        } catch (IOException | IllegalStateException e) {
            Logger2.info("o", "readIdList " + e);
        }
        return ids;
    }
}
