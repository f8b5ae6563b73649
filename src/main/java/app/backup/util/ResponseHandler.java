/*
 * Receives the service's reply for a FileDownloader request, stores its result string and releases
 * the downloader's waiting thread.
 */
package app.backup.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.log2.Logger2;

public final class ResponseHandler extends Handler {
	public final FileDownloader owner;

	public ResponseHandler(FileDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1001) {
			Bundle data = message.getData();
			owner.status = data.getString("MSG_KEY_RESULT");
			Logger2.info("RecordDataHelper", "[" + owner.recordId + "] handleMessage MSG_RESPONSE_FILE_DOWNLOAD_COMPLETED " + owner.status);
		}

		// Any message releases the latch; for codes other than 1001, status keeps its earlier
		// value.
		owner.latch.countDown();
	}
}
