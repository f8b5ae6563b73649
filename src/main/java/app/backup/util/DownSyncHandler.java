/*
 * Handles the end of a down-sync by logging it and passing the incoming bundle to the callback's
 * finish step under "downSync".
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;

public final class DownSyncHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public DownSyncHandler(ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Bundle resultBundle = BundleFactory.buildResult("[", string, "] DOWNLOAD_COMPLETE", "D");
		callback.finish(context, "downSync", bundle);
		// The reply is the empty bundle from BundleFactory; no result flag is added to it.
		return resultBundle;
	}
}
