/*
 * Dialog cancel listener that runs the stored PermissionAction only when runOnCancel was true at
 * construction; otherwise cancelling does nothing.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

import permission.PermissionAction;

public final class CancelRunListener
implements DialogInterface.OnCancelListener {
    public final boolean runOnCancel;
    public final PermissionAction callback;

    public CancelRunListener(boolean runOnCancel, PermissionAction permissionAction) {
        this.runOnCancel = runOnCancel;
        this.callback = permissionAction;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.runOnCancel) {
            // With runOnCancel true and a null callback, this call throws NullPointerException.
            this.callback.run();
        }
    }
}
