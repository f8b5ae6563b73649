/*
 * Broadcast receiver that turns restore broadcasts into list refreshes. A progress action shows
 * the organizing message. A response action removes it and resets the stored restore start time to
 * 0.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.log2.Logger2;

import java.util.Optional;

public final class RestoreProgressReceiver extends BroadcastReceiver {
    /**
     * Assigned from outside the class. While it is null, both actions skip the refresh, but a
     * response still resets the stored time.
     */
    public ListRefresher refresher;

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        Logger2.logInfo("RestoreProgressReceiver", "onReceive " + intentAction);
        // Any other action is logged and otherwise ignored.
        if (TextUtils.equals("com.samsung.android.intent.action.PROGRESS_RESTORE_SMARTREMINDER", intentAction)) {
            Optional.ofNullable(refresher).ifPresent(new ProgressRestoreConsumer());
        } else if (TextUtils.equals("com.samsung.android.intent.action.RESPONSE_RESTORE_SMARTREMINDER", intentAction)) {
            Optional.ofNullable(refresher).ifPresent(new RefreshFalseConsumer());
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("ss_restore_start_time", 0L).apply();
        }
    }
}
