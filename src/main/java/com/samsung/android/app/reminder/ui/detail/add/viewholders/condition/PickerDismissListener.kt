package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.DialogInterface

/** The date/time dialog closed: both pickers leave typing mode, and the host is told. */
class PickerDismissListener(private val state: DateTimeDialogState) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        state.updateEditTextMode()
        state.callback?.onCancelled()
    }
}
