package app.storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import records.AckRecord;

/**
 * Deletes the given acks from the "ack" table by their request id. MarketingDatabase runs it in one
 * transaction, so either every listed ack is removed or none is.
 */
public final class AckListDeleter implements Task {
    public final MarketingDatabase dbHelper;
    public final ArrayList acks;

    public AckListDeleter(MarketingDatabase marketingDatabase, ArrayList acks) {
        this.dbHelper = marketingDatabase;
        this.acks = acks;
    }

    @Override
    public final void execute() {
        SQLiteDatabase database = this.dbHelper.database;
        Iterator it = this.acks.iterator();
        while (it.hasNext()) {
            AckRecord ackRecord = (AckRecord) it.next();
            database.delete("ack", "rid=?", new String[]{ackRecord.requestId});
        }
    }
}
