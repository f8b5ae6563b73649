/*
 * Starts a restore: reads the record list from "meta_pfd", keeps it in the shared FileUtils2 for
 * DownloadCompleteHandler, asks the import callback where files should be downloaded, and writes
 * that path map to "download_path_map_pfd". The reply carries is_success, true only when the map
 * write succeeded.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;

public final class RestoreHandler implements ActionHandler {
	public final FileUtils2 state;
	public final ImportDataHandler callback;

	public RestoreHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.state = fileUtils;
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		FileUtils2 fileUtils = state;
		Bundle resultBundle = BundleFactory.buildResult("[", string, "] RESTORE", "l");
		ParcelFileDescriptor metaPfd = bundle.getParcelable("meta_pfd");
		ParcelFileDescriptor pathMapPfd = bundle.getParcelable("download_path_map_pfd");
		RecordListReader reader = new RecordListReader(metaPfd);

		JsonReader metaReader = reader.jsonReader;
		if (metaReader != null) {
			try {
				// The reader is stepped into the top-level JSON array before records are read; a
				// failure here is printed and reading is still attempted.
				metaReader.beginArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		boolean isSuccess = false;
		try {
			ArrayList records = reader.readRecordDataSets();
			// Records are stored before the callback runs, so the state holds them even if a later
			// step throws.
			fileUtils.records = records;
			Map pathMap = callback.getDownloadPathMap(context, records);
			if (pathMap != null && pathMap.size() != 0) {
				records = FileUtils2.applyDownloadPaths(fileUtils, fileUtils.records, pathMap);
				fileUtils.records = records;
			} else {
				// With no paths, an empty map is still written to the path-map descriptor.
				pathMap = new HashMap<>();
			}

			isSuccess = RecordUtils.writeMap(pathMapPfd, pathMap);
		} catch (IOException | JSONException e) {
			// Read or parse failures leave isSuccess false.
			Logger2.info("l", "[" + string + "] RESTORE " + e);
		}

		resultBundle.putBoolean("is_success", isSuccess);
		return resultBundle;
	}
}
