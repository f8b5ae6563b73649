/*
 * Handles the isColdStartable command by logging the action name under the RecordSyncManager tag,
 * then checking the holder argument. Context and extras are not read.
 */
package app.sync4;

import android.content.Context;
import android.os.Bundle;

import app.log2.Logger2;
import app.sync.ActionHandler;

public final class ColdStartableHandler implements ActionHandler {

    @Override
    public final Bundle execute(Context context, Object syncKeyHolder, String action, Bundle extras) {
        String tag = "RecordSyncManager";
        String message = "IS_COLD_STARTABLE : " + action;
        Logger2.info(tag, message);
        // Fails with NullPointerException on null, otherwise with ClassCastException
        syncKeyHolder.getClass();
        throw new ClassCastException();
    }
}
