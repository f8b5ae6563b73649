/*
 * Handles the back gesture for the date and time dialog. If either picker is in text-entry mode,
 * both leave that mode; otherwise the dialog handles back, unless it is null.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.window.OnBackInvokedCallback

class BackPressCallback(val dialogState: DateTimeDialogState) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        val hasEditTextMode = dialogState.datePicker.isEditTextMode || dialogState.timePicker.isEditTextMode

        if (!hasEditTextMode) {
            dialogState.dialog?.onBackPressed()
        }
        else
        {
            dialogState.datePicker.setEditTextMode(false)
            dialogState.timePicker.setEditTextMode(false)
        }
    }
}
