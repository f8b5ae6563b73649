package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
/**
 * Sets the item's semantics description to its title with a suffix that depends on the current
 * selection.
 */
class DateAlarmScheduler(
    private val context: Context,
    private val item: ReminderWidgetItem,
    private val checkedState: androidx.compose.runtime.MutableState
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val receiver = p1 as androidx.glance.semantics.g_2
        val title = item.title
        // Selection is read from checkedState each time this runs, so the description follows the
        // toggle.
        val selected = ReminderWidget.isSelected(checkedState)
        androidx.glance.semantics.e_2.g(
            receiver,
            ReminderWidgetUtils.getTitleWithSuffix(context, title, selected)
        )
        return Unit
    }
}
