/*
 * Handles the ready command. It logs the action, then reads the server ids, account name, account
 * type and cold-start flag from the extras before checking the holder argument.
 */
package app.sync4;

import android.content.Context;
import android.os.Bundle;

import app.log2.Logger2;
import app.sync.ActionHandler;

public final class ReadyHandler implements ActionHandler {

    @Override
    public final Bundle execute(Context context, Object syncKeyHolder, String action, Bundle extras) {
        String tag = "RecordSyncManager";
        String message = "READY : " + action;
        Logger2.info(tag, message);
        // Extras must be non-null here. Absent keys give null for the array and the strings, and
        // false for is_cold_start.
        String[] server_id = extras.getStringArray("server_id");
        String account_name = extras.getString("account_name");
        String account_type = extras.getString("account_type");
        boolean is_cold_start = extras.getBoolean("is_cold_start");
        Bundle result = new Bundle();
        // Fails with NullPointerException on null, otherwise with ClassCastException
        syncKeyHolder.getClass();
        throw new ClassCastException();
    }
}
