/*
 * Confirms finished uploads: the parallel "record_id", "local_id" and "timestamp" arrays are
 * zipped by index into headers tagged "uploadComplete" and handed to the store, whose setData
 * result becomes "is_success".
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import handler.ActionHandler;
import app.data.model.RecordEntry;
import app.data.model.RecordHeader;
import app.dataloader.ImportDataHandler;

import java.util.ArrayList;

public final class UploadCompleteHandler implements ActionHandler {
    public final ImportDataHandler store;

    public UploadCompleteHandler(ImportDataHandler importDataHandler) {
        this.store = importDataHandler;
    }

    @Override
    public final Bundle handle(Context context, Object caller, String action, Bundle args) {
        Bundle buildResult = BundleFactory.buildResult("[", action, "] UPLOAD_COMPLETE", "D");
        String[] recordIds = args.getStringArray("record_id");
        String[] localIds = args.getStringArray("local_id");
        long[] timestamps = args.getLongArray("timestamp");
        ArrayList arrayList = new ArrayList();
        boolean success = false;
        // If either id array is missing, the store is not called and "is_success" stays false.
        if (recordIds != null && localIds != null) {
            for (int i = 0; i < recordIds.length; i++) {
                String recordId = recordIds[i];
                String localId = localIds[i];
                // Timestamps are optional; e.g. ids {"a","b"}, local ids {"1","2"} and no
                // timestamps give headers (a, 1, 0) and (b, 2, 0).
                RecordHeader recordHeader = new RecordHeader(recordId, localId, timestamps != null ? timestamps[i] : 0L, "uploadComplete");
                arrayList.add(new RecordEntry(recordHeader, null));
            }
            success = this.store.setData(context, arrayList, null);
        }
        buildResult.putBoolean("is_success", success);
        return buildResult;
    }
}
