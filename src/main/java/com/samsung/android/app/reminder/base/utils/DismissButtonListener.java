/*
 * Dismisses the dialog on any button click, whichever button was pressed; nothing else happens.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class DismissButtonListener
implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
