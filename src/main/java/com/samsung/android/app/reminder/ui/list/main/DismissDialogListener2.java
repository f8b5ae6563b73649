/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
