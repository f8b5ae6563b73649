/*
 * Handles the complete command. It logs the action, reads local ids, table names and the result
 * code from the extras, and logs an error whenever the code is not 301.
 */
package app.sync4;

import android.content.Context;
import android.os.Bundle;

import app.log2.Logger2;
import app.sync.ActionHandler;

public final class CompleteHandler implements ActionHandler {
    
    @Override
    public final Bundle execute(Context context, Object syncKeyHolder, String action, Bundle extras) {
        String tag = "RecordSyncManager";
        Logger2.info(tag, "COMPLETE : " + action);
        // Extras must be non-null because they are read unchecked. Missing keys give null arrays
        // and a result code of 0.
        long[] local_ids = extras.getLongArray("local_id");
        String[] fileName = extras.getStringArray("table_name");
        int rcode = extras.getInt("rcode");
        // Only 301 counts as success; any other code, such as 200, is logged as an error and
        // processing continues.
        if (rcode != 301) {
            Logger2.error(tag, "upload not success, rCode : " + rcode);
        }
        if (syncKeyHolder != null) {
            throw new ClassCastException();
        }
        // A null or empty id array skips the per-record branch.
        if (local_ids != null && local_ids.length > 0) {
            String name = fileName[0];
            long local_id = local_ids[0];
            throw null;
        }
        return null;
    }
}
