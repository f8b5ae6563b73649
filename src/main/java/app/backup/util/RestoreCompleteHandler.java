/*
 * Handles the end of a restore by logging it and calling the import callback's finish step under
 * the "Restore" label; the reply always reports success.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class RestoreCompleteHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public RestoreCompleteHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Logger2.info("l", "[" + string + "] RESTORE_COMPLETE");
		// Null is passed in place of the request bundle.
		callback.finish(context, "Restore", null);
		return BundleUtil.resultOf(true);
	}
}
