/*
 * When the dialog appears, enables its positive button only if the add screen's presenter reports
 * that the reminder is not empty.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ButtonEnableOnShowListener implements DialogInterface.OnShowListener {
    public final AddFragment fragment;
    public final AlertDialog alertDialog;

    public ButtonEnableOnShowListener(AddFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.alertDialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // AlertDialog.getButton returns null when no positive button was set, so this check skips
        // the update instead of crashing.
        if (view != null) {
            view.setEnabled(!((AddPresenterImpl) this.fragment.getAddView().presenter).isReminderEmpty());
        }
    }
}
