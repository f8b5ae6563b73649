/*
 * Dismisses the dialog, whichever of its buttons was clicked.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
