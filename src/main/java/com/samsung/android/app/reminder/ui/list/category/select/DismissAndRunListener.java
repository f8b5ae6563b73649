/*
 * Dialog button listener that dismisses the dialog and then runs the held RemoveCategoryRunnable,
 * so removal starts only after the dialog is closed.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import android.content.DialogInterface;

public final class DismissAndRunListener implements DialogInterface.OnClickListener {
    public final RemoveCategoryRunnable action;

    public DismissAndRunListener(RemoveCategoryRunnable removeCategoryRunnable) {
        this.action = removeCategoryRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.action.run();
    }
}
