/*
 * Dialog click handler with one action: dismissing the dialog, whichever button was pressed.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
