/*
 * Dialog button listener that dismisses the dialog first and then runs the held ShowToastRunnable,
 * so the action always runs after the dialog is closed.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import android.content.DialogInterface;

public final class DismissAndRunCallbackListener implements DialogInterface.OnClickListener {
    public final ShowToastRunnable action;

    public DismissAndRunCallbackListener(ShowToastRunnable showToastRunnable) {
        this.action = showToastRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.action.run();
    }
}
