package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/** After the time texts were bound: the rows and the preset selection follow the new time. */
class PostBindRunnable(private val holder: TimeConditionViewHolder) : Runnable {
    override fun run() {
        holder.updateRows()
        holder.updatePresetState()
    }
}
