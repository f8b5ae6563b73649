package com.samsung.android.app.reminder.ui.list.main

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Each view gets a listener that dismisses through the given AlertDialog and callback.
 */
class ClickListenerBinder(val listener: AlertDialog, val callback: Runnable) : (View) -> Unit {
    override fun invoke(view: View) {
        view.setOnClickListener(DialogDismissClickListener(this.listener, this.callback))
    }
}
