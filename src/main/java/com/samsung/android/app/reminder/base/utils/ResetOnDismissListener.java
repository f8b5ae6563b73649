/*
 * Dismiss listener whose only effect is clearing the dialog-showing flag through ActivityLauncher
 * for the context given at construction; it runs no callback.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.DialogInterface;

public final class ResetOnDismissListener
implements DialogInterface.OnDismissListener {
    public final Context context;

    public ResetOnDismissListener(Context context, RunnableWrapper runnableWrapper) {
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityLauncher.setDialogShowing(this.context, false);
    }
}
