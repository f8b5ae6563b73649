package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

import permission.HostActivity;

/**
 * Clears the showing flag on every dismissal, whether the dialog was accepted, declined or
 * cancelled.
 */
public final class NetworkDialogDismissListener implements DialogInterface.OnDismissListener {
    public final HostActivity activity;

    public NetworkDialogDismissListener(HostActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityLauncher.setDialogShowing(this.activity, false);
    }
}
