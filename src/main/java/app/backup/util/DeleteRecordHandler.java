/*
 * Turns a delete request into store records: each id in the "record_id" string array becomes a
 * header tagged "delete" with no payload, and the store's setData result is reported as
 * "is_success".
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import handler.ActionHandler;
import app.data.model.RecordEntry;
import app.data.model.RecordHeader;
import app.dataloader.ImportDataHandler;

import java.util.ArrayList;

public final class DeleteRecordHandler implements ActionHandler {
    public final ImportDataHandler store;

    public DeleteRecordHandler(ImportDataHandler importDataHandler) {
        this.store = importDataHandler;
    }

    @Override
    public final Bundle handle(Context context, Object caller, String action, Bundle args) {
        Bundle buildResult = BundleFactory.buildResult("[", action, "] DELETE", "D");
        String[] recordIds = args.getStringArray("record_id");
        ArrayList arrayList = new ArrayList();
        for (String recordId : recordIds) {
            // Only the id and the "delete" tag carry meaning here; the second header field is null
            // and the timestamp is 0.
            RecordHeader recordHeader = new RecordHeader(recordId, null, 0L, "delete");
            arrayList.add(new RecordEntry(recordHeader, null));
        }
        buildResult.putBoolean("is_success", this.store.setData(context, arrayList, null));
        return buildResult;
    }
}
