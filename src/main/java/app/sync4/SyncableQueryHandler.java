/*
 * Answers the isSyncable command with a Bundle whose is_syncable entry is always true, whatever
 * the context, holder or extras. Only the action name is logged.
 */
package app.sync4;

import android.content.Context;
import android.os.Bundle;

import app.log2.Logger2;
import app.sync.ActionHandler;

public final class SyncableQueryHandler implements ActionHandler {
    
    @Override
    public final Bundle execute(Context context, Object syncKeyHolder, String action, Bundle extras) {
        String tag = "RecordSyncManager";
        Logger2.info(tag, "IsSyncable : " + action);
        Bundle result = new Bundle();
        result.putBoolean("is_syncable", true);
        return result;
    }
}
