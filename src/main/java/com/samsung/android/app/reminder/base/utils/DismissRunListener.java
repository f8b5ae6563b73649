/*
 * On dialog dismissal, clears the dialog-showing flag through ActivityLauncher for the stored
 * context, then runs the PermissionAction when runCallback is set.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.DialogInterface;

import permission.PermissionAction;

public final class DismissRunListener
implements DialogInterface.OnDismissListener {
    public final Context context;
    public final boolean runCallback;
    public final PermissionAction callback;

    public DismissRunListener(Context context, boolean runCallback, PermissionAction permissionAction) {
        this.context = context;
        this.runCallback = runCallback;
        this.callback = permissionAction;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is cleared before the callback runs, so it is reset even if the callback
        // throws.
        ActivityLauncher.setDialogShowing(this.context, false);
        if (this.runCallback) {
            this.callback.run();
        }
    }
}
