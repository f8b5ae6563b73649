/*
 * Click handler that just dismisses the clicked dialog, whatever button it is attached to.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
