package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import java.util.function.Consumer

/**
 * Consumer that forwards the accepted value to [target], choosing the call by [kind].
 */
class DispatchingConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Kind 0 reloads holiday data on the accepted view holder using the holiday switch state.
        // Every other kind treats target as a one-argument function and passes the value through.
        when (kind) {
            // target is the time condition view holder, the value a condition view holder
            0 -> run {
                val timeViewHolder = target as ConditionState2
                val viewHolder = t as ConditionViewHolder2
                // holidaySwitch must already be set here, otherwise the !! throws.
                viewHolder.loadHolidayData(timeViewHolder.holidaySwitch!!.isChecked)
            }
            1 -> run {
                (target as (Any?) -> Any?).invoke(t)
            }
            else -> run {
                (target as (Any?) -> Any?).invoke(t)
            }
        }
    }
}
