/*
 * Runs the import callback's prepare step for a backup and turns its integer result into a boolean
 * reply.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class BackupPrepareHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public BackupPrepareHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		Logger2.info("l", "[" + string + "] BACKUP_PREPARE");
		// Only a result of exactly 1 counts as success; a missing "result" key reads as 0 from
		// Bundle.getInt and so fails.
		boolean isSuccess = 1 == callback.prepare(context, "Backup").getInt("result");
		return BundleUtil.resultOf(isSuccess);
	}
}
