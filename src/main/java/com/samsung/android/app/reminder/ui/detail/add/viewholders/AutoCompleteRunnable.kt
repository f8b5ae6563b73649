package com.samsung.android.app.reminder.ui.detail.add.viewholders

import app.autocomplete.RequestSession

/**
 * Attaches the suggestion source to the holder's text field after the input delay; the holder
 * keeps it as pendingAdapterInit until then, so an unbind can cancel it.
 */
class AutoCompleteRunnable(
    private val holder: ReminderTextViewHolder,
    private val requestSession: RequestSession
) : Runnable {
    override fun run() {
        holder.pendingAdapterInit = null
        holder.editText.setAdapter(requestSession)
    }
}
