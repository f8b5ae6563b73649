/*
 * Handles the lastSyncTime command and logs the action together with the whole extras Bundle.
 */
package app.sync4;

import android.content.Context;
import android.os.Bundle;

import app.log2.Logger2;
import app.sync.ActionHandler;

public final class LastSyncTimeHandler implements ActionHandler {
    @Override
    public final Bundle execute(Context context, Object syncKeyHolder, String action, Bundle extras) {
        String tag = "RecordSyncManager";
        Logger2.info(tag, "LAST_SYNC_TIME : " + action + ", extras : " + extras);
        if (syncKeyHolder != null) {
            throw new ClassCastException();
        }
        // A null Bundle, or one without the last_sync_time key, skips the timestamp read. getLong
        // would otherwise return 0 for an absent key.
        if (extras != null && extras.containsKey("last_sync_time")) {
            long longValue = extras.getLong("last_sync_time");
            throw null;
        }
        throw null;
    }
}
