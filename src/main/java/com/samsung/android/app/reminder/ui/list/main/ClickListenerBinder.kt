package com.samsung.android.app.reminder.ui.list.main

import android.view.View
import dialog.DialogHost

/**
 * Each view gets a listener that dismisses through the given DialogHost and callback.
 */
class ClickListenerBinder(val listener: DialogHost, val callback: PopOverConfigListener) : (View) -> Unit {
    override fun invoke(view: View) {
        view.setOnClickListener(DialogDismissClickListener(this.listener, this.callback))
    }
}
