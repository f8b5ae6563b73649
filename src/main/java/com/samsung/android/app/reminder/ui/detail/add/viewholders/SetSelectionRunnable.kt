package com.samsung.android.app.reminder.ui.detail.add.viewholders

/**
 * Puts the caret of the holder's text field at [selection], after the focus change and the
 * keyboard request were handled. A position past the end of the text goes to the end.
 */
class SetSelectionRunnable(private val holder: ReminderTextViewHolder, private val selection: Int) : Runnable {
    override fun run() {
        val editText = holder.editText
        val length = editText.text?.length ?: 0
        editText.setSelection(selection.coerceIn(0, length))
    }
}
