/*
 * Click listener that dismisses the dialog whichever button fires it, because the button index is
 * ignored.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i7) {
        dialogInterface.dismiss();
    }
}
