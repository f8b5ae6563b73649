/*
 * Semantics block that sets an item's content description to its title plus a suffix chosen by the
 * current checked state.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.semantics.contentDescription
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
class DateAlarmScheduler(
    private val context: Context,
    private val item: ReminderWidgetItem,
    private val checkedState: androidx.compose.runtime.MutableState<Boolean>
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val receiver = p1 as androidx.glance.semantics.SemanticsPropertyReceiver
        val title = item.title
        // The state is read on every invocation, so the description follows the latest checked
        // value rather than the one present at construction.
        val selected = checkedState.value
        receiver.contentDescription = ReminderWidgetUtils.getTitleWithSuffix(context, title, selected)
        return Unit
    }
}
