package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.calendar.notify.DateNotifyUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import java.util.Calendar

/**
 * The due date row (view type 17): the reminder's alarm time, or the date of an all-day reminder.
 * The adapter hands it its containers and label, and shows the alarm icon only when the reminder
 * alerts at a time or a place.
 */
class DueDateViewHolder(initView: View) : BaseReminderViewHolder(initView) {
    var rootView: View? = null
    var leftContainer: View? = null
    var rightContainer: View? = null
    var labelText: TextView? = null
    val alarmIcon: ImageView? = initView.findViewById(R.id.due_alarm_icon)

    fun setAlarmVisibility(show: Boolean) {
        alarmIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun isCheckable(): Boolean = false

    override fun bindContent(reminder: Reminder?) {
        bindDueDate(reminder)
    }

    override fun bindDisabled(reminder: Reminder?) {
        bindDueDate(reminder)
    }

    override fun bindPending(reminder: Reminder?) {
        bindDueDate(reminder)
    }

    private fun bindDueDate(reminder: Reminder?) {
        val label = labelText ?: return
        val context = itemView.context
        val alarmTime = reminder?.alarmTime
        val dates = reminder?.dates
        val text: String? = when {
            alarmTime != null -> DateNotifyUtils.formatDateAndTime(
                context, context.resources.configuration.locales.get(0), alarmTime.remindTime, true
            )
            dates != null -> {
                val calendar = Calendar.getInstance()
                calendar.set(dates.year, dates.month, dates.day, 0, 0, 0)
                DateUtils.formatDateTime(
                    context, calendar.timeInMillis,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
                )
            }
            else -> null
        }
        label.text = text
        // Without a time or a date there is nothing to show.
        (rootView ?: itemView).visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
