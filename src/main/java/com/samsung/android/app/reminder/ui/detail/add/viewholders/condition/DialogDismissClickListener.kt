package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.DialogInterface

/** The dialog's cancel button: closes it without applying the picked values. */
class DialogDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
