/*
 * Dialog button listener that dismisses the dialog for every button, whichever one was pressed.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i5) {
        dialogInterface.dismiss();
    }
}
