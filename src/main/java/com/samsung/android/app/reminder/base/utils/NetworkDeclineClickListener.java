package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

import permission.HostActivity;

/**
 * Unlike the rejected runnable, this one has no null check, so the decline action must be
 * non-null.
 */
public final class NetworkDeclineClickListener implements DialogInterface.OnClickListener {
    public final HostActivity activity;
    public final Runnable onDecline;

    public NetworkDeclineClickListener(HostActivity hostActivity, Runnable runnable) {
        this.activity = hostActivity;
        this.onDecline = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HostActivity hostActivity = this.activity;
        Runnable runnable = this.onDecline;
        PreferenceUtils.putBoolean2(hostActivity, "preferences_create_network_dialog", false);
        PreferenceUtils.putBoolean2(hostActivity, "preferences_agree_network_notice", false);
        PreferenceUtils.putBoolean2(hostActivity, "preferences_agree_legal_notice", false);
        runnable.run();
    }
}
