/*
 * On dismiss, calls dismiss again on the dialog it receives.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
