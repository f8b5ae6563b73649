/*
 * Broadcast receiver that logs the action of every broadcast it gets. It then records a pending
 * import by setting has_import_task to true in the default shared preferences when the action is
 * the reminder IMPORT_TASK action. A null context or intent is ignored.
 */
package com.samsung.android.app.reminder.room.data.receiver;

import app.log2.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class CalendarReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();

        Logger2.logInfo("CalendarReceiver", "onReceive action is " + action);

        // Calling equals on the literal means a null action simply fails the test.
        if ("com.samsung.android.app.reminder.IMPORT_TASK".equals(action)) {
            // apply stores the flag asynchronously, and nothing here resets it to false.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("has_import_task", true)
                    .apply();
        }
    }
}
