/*
 * Whenever the network dialog is dismissed, for any reason, clears the host activity's
 * dialog-showing flag through ActivityLauncher.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

import app.permission.BaseReminderActivity;

public final class NetworkDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseReminderActivity activity;

    public NetworkDialogDismissListener(BaseReminderActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityLauncher.setDialogShowing(this.activity, false);
    }
}
