/*
 * Resolves a record's file by asking a remote service, through a Messenger, to download it into
 * the given path, then blocking until a reply arrives. The calling thread waits on a per-request
 * CountDownLatch that ResponseHandler counts down after storing the service's result in status,
 * and only a "SUCCESS" status makes the file the answer. serviceMessenger and recordId must be set
 * first, as RestorePrepareHandler does; with no service messenger every lookup returns null.
 */
package app.backup.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import app.dataloader.DownloadPathProvider;
import app.log2.Logger2;

public final class FileDownloader implements DownloadPathProvider {
	/**
	 * Last result string from the service, written by ResponseHandler and read here only after the
	 * latch opens.
	 */
	public String status;
	public Messenger serviceMessenger;
	public Messenger replyMessenger;
	public String recordId;
	public CountDownLatch latch;

	@Override
	public final File getDownloadPath(String id, String hash, String filePath) {
		if (serviceMessenger != null) {
			File file = new File(filePath);
			if (file.exists()) {
				Logger2.info("RecordDataHelper", "[" + recordId + "] downloadFile exists");
			} else {
				Logger2.info("RecordDataHelper", "[" + recordId + "] downloadFile not exists");
			}

			ParcelFileDescriptor fd;
			try {
				// read-write, creating the file if needed
				fd = ParcelFileDescriptor.open(file, 939524096);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}

			Bundle args = new Bundle();
			args.putString("MSG_KEY_RECORD_ID", id);
			args.putString("MSG_KEY_HASH", hash);
			args.putString("MSG_KEY_DOWNLOAD_FILE_PATH", filePath);
			args.putParcelable("MSG_KEY_FILE_DESCRIPTOR", fd);

			Logger2.info("RecordDataHelper", "[" + recordId + "] downloadFile MSG_REQUEST_FILE_DOWNLOAD " + id);

			Message msg = Message.obtain(null, 1000);
			msg.replyTo = replyMessenger;
			msg.setData(args);

			Messenger messenger = serviceMessenger;
			try {
				Logger2.info("RecordDataHelper", "[" + recordId + "] send " + msg.what);
				// A fresh latch is made before send so even a quick reply counts down this
				// request's latch; the reply handler must run on another thread's looper, or await
				// never returns.
				latch = new CountDownLatch(1);
				messenger.send(msg);
				// blocks until ResponseHandler reports the result
				latch.await();
			} catch (RemoteException | InterruptedException e) {
				e.printStackTrace();
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
				return null;
			} finally {
				try {
					// Closed on every path once the descriptor is open, whether the exchange
					// succeeded, failed remotely or was interrupted.
					fd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Only a "SUCCESS" status yields the file; an interruption or remote failure yields
			// null.
			return "SUCCESS".equals(status) ? file : null;
		}

		return null;
	}
}
