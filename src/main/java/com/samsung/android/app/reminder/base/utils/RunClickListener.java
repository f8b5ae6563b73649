/*
 * Runs the given RunnableWrapper on any button click, without dismissing the dialog or checking
 * which button was pressed.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class RunClickListener
implements DialogInterface.OnClickListener {
    public final RunnableWrapper callback;

    public RunClickListener(RunnableWrapper runnableWrapper) {
        this.callback = runnableWrapper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.run();
    }
}
