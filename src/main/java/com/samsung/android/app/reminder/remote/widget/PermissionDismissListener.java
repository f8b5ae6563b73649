/*
 * Dismisses the dialog and finishes PermissionCoverActivity each time its permission dialog is
 * dismissed, so the activity ends together with the dialog.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.DialogInterface;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionCoverActivity activity;

    public PermissionDismissListener(PermissionCoverActivity permissionCoverActivity) {
        this.activity = permissionCoverActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int initialValue = PermissionCoverActivity.initialValue;
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
