/*
 * Handles the end of a sync by logging it and passing the incoming bundle to the callback's finish
 * step under "sync".
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;

public final class SyncFinishHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public SyncFinishHandler(ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Bundle resultBundle = BundleFactory.buildResult("[", string, "] FINISH", "D");
		callback.finish(context, "sync", bundle);
		// The reply is the empty bundle from BundleFactory; no result flag is added to it.
		return resultBundle;
	}
}
