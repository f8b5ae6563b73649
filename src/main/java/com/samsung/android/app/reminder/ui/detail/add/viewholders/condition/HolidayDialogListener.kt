package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/**
 * Runs when a holiday dialog of a holiday exclusion row is dismissed without going to the
 * settings: the row forgets the dialog, so the next check builds a new one.
 */
class HolidayDialogListener(private val holder: ConditionViewHolder2) : Runnable {
    override fun run() {
        holder.dialog = null
    }
}
