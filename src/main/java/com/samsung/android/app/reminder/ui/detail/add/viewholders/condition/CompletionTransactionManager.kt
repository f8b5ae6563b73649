package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/**
 * Posted by the exclude-holidays row when its switch is clicked while the add screen is not
 * ready: once the panel has taken the new skip data, the row's switch is flipped.
 */
class CompletionTransactionManager(private val holder: ConditionViewHolder2) : Runnable {
    override fun run() {
        holder.toggleSwitch.toggle()
    }
}
