/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
