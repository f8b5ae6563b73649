/*
 * Handles a cancel request: logs it under the request tag, notifies the import callback, and
 * always replies with a success result.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class BackupCancelHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public BackupCancelHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Logger2.info("l", "[" + string + "] REQUEST_CANCEL");
		// The incoming bundle is not forwarded; null is passed as the second argument instead.
		callback.onCanceled(context, null);
		return BundleUtil.resultOf(true);
	}
}
