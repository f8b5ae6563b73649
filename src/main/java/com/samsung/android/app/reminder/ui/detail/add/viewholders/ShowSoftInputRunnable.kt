package com.samsung.android.app.reminder.ui.detail.add.viewholders

import com.samsung.android.app.reminder.base.utils.KeyboardUtils

/** Shows the keyboard for the holder's text field once the new text and caret are in place. */
class ShowSoftInputRunnable(private val holder: ReminderTextViewHolder) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(holder.editText)
    }
}
