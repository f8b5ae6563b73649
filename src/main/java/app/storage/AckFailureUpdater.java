/*
 * Increments the failure count of each pending acknowledgement in storage. For each record in the
 * list, it writes the record's failCount plus one into the "fail" column of the "ack" row whose
 * rid equals the record's requestId.
 */
package app.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import records.AckRecord;

public final class AckFailureUpdater implements Task {
    public final MarketingDatabase dbHelper;
    public final ArrayList pending;

    public AckFailureUpdater(MarketingDatabase marketingDatabase, ArrayList arrayList) {
        this.dbHelper = marketingDatabase;
        this.pending = arrayList;
    }

    @Override
    public final void execute() {
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            AckRecord ackRecord = (AckRecord) it.next();
            ContentValues contentValues = new ContentValues();
            // The new value comes from the count held in the record, not from the row, so a record
            // holding 2 stores 3.
            contentValues.put("fail", Long.valueOf(ackRecord.failCount + 1L));
            SQLiteDatabase database = this.dbHelper.database;
            database.update("ack", contentValues, "rid=?", new String[]{ackRecord.requestId});
        }
    }
}
