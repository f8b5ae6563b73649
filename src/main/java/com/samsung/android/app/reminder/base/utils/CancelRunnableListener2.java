/*
 * Dialog cancel listener that runs the given RunnableWrapper whenever the dialog is cancelled. The
 * DialogInterface passed to onCancel is not used.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class CancelRunnableListener2 implements DialogInterface.OnCancelListener {
    public final RunnableWrapper runnable;

    public CancelRunnableListener2(RunnableWrapper runnableV2) {
        this.runnable = runnableV2;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.runnable.run();
    }
}
