/*
 * Adapts a Runnable to a dialog cancel listener, so cancelling the dialog runs it. A null runnable
 * makes a cancel do nothing.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class CancelRunnableListener implements DialogInterface.OnCancelListener {
    public final Runnable onCancelAction;

    public CancelRunnableListener(Runnable runnable) {
        this.onCancelAction = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Runnable runnable = this.onCancelAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
