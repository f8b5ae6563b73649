/*
 * Hands the restore state collected by earlier steps to the import callback once downloads are
 * done, and replies with whether the callback accepted it.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class DownloadCompleteHandler implements ActionHandler {
	public final FileUtils2 state;
	public final ImportDataHandler callback;

	public DownloadCompleteHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.state = fileUtils;
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		// records is the list RestoreHandler stores and resolution is the FileDownloader whose
		// fields RestorePrepareHandler sets, when those handlers share this FileUtils2.
		ArrayList records = state.records;
		FileDownloader resolution = state.resolution;
		boolean isSuccess = callback.setData(context, records, resolution);
		Logger2.info("l", "[" + string + "] DOWNLOAD_COMPLETE " + isSuccess);
		return BundleUtil.resultOf(isSuccess);
	}
}
