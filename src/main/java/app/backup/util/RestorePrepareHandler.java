/*
 * Prepares a restore: stores the request tag and the service Messenger in the shared
 * FileDownloader, then runs the callback's prepare step and replies whether it returned result 1.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class RestorePrepareHandler implements ActionHandler {
	public final FileUtils2 state;
	public final ImportDataHandler callback;

	public RestorePrepareHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.state = fileUtils;
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Logger2.info("l", "[" + string + "] RESTORE_PREPARE");
		// Without a bundle the downloader keeps its earlier messenger and record id, possibly
		// none, in which case getDownloadPath returns null.
		if (bundle != null) {
			Messenger messenger = bundle.getParcelable("messenger");
			state.resolution.recordId = string;
			state.resolution.serviceMessenger = messenger;
		}

		boolean isSuccess = 1 == callback.prepare(context, "Restore").getInt("result");
		return BundleUtil.resultOf(isSuccess);
	}
}
