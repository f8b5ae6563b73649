package com.samsung.android.app.reminder.ui.list.main

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Click listener set by [ClickListenerBinder] on a dialog's views: a click closes the dialog and
 * then runs the callback.
 */
class DialogDismissClickListener(private val dialog: AlertDialog, private val callback: Runnable) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        callback.run()
    }
}
