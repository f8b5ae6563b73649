/*
 * Dialog button listener for declining network use. It writes the create-dialog, network-notice
 * and legal-notice preferences as false against the host activity, then runs the decline action.
 * Unlike NetworkRejectedRunnable it logs nothing, and its runnable must not be null.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

import app.permission.BaseReminderActivity;

public final class NetworkDeclineClickListener implements DialogInterface.OnClickListener {
    public final BaseReminderActivity activity;
    public final Runnable onDecline;

    public NetworkDeclineClickListener(BaseReminderActivity hostActivity, Runnable runnable) {
        this.activity = hostActivity;
        this.onDecline = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseReminderActivity hostActivity = this.activity;
        Runnable runnable = this.onDecline;
        PreferenceUtils.putBoolean2(hostActivity, "preferences_create_network_dialog", false);
        PreferenceUtils.putBoolean2(hostActivity, "preferences_agree_network_notice", false);
        PreferenceUtils.putBoolean2(hostActivity, "preferences_agree_legal_notice", false);
        // The action runs after all three preference writes.
        runnable.run();
    }
}
