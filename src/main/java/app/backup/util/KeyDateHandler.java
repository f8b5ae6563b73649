/*
 * Collects every record header from the import callback into a map from record id to timestamp and
 * writes that map to the descriptor passed under "pfd". The reply reports whether the write
 * happened.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dataloader.ImportDataHandler;
import handler.ActionHandler;
import app.log2.Logger2;
import app.data.model.RecordHeader;

public final class KeyDateHandler implements ActionHandler {
	public final ImportDataHandler callback;

	public KeyDateHandler(FileUtils2 fileUtils, ImportDataHandler callback) {
		this.callback = callback;
	}

	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		ParcelFileDescriptor pfd = bundle.getParcelable("pfd");
		Map map = new HashMap();
		List headers = callback.getHeader(context, null);

		int length;
		// A null header list leaves the map empty, and the empty map is still written.
		if (headers != null) {
			length = headers.size();

			for (int i = 0; i < length; ++i) {
				RecordHeader header = (RecordHeader) headers.get(i);
				// A repeated record id keeps the later header's timestamp, e.g. A@10 then A@20
				// gives {A=20}.
				map.put(header.getRecordId(), header.timestamp);
			}
		}

		boolean isSuccess;
		if (pfd != null && RecordUtils.writeMap(pfd, map)) {
			isSuccess = true;
		} else {
			isSuccess = false;
		}

		Logger2.info("l", "[" + string + "] GET_KEY_AND_DATE " + isSuccess);
		return BundleUtil.resultOf(isSuccess);
	}
}
