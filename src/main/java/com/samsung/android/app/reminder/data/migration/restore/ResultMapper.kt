/*
 * Acts as one Function whose work depends on kind. Kind 0 delegates to the ListHistoryMapper held
 * in source. Any other kind uses source as a ReminderTextViewHolder and turns the argument into
 * display text. The casts throw ClassCastException when source or the argument does not fit kind.
 */
package com.samsung.android.app.reminder.data.migration.restore

import app.calendar.notify.DateNotifyUtils
import app.device.WeekStartProvider
import app.calendar.ui.RepeatRules
import app.log2.AppLogger
import app.reminder.subtitle.ReminderDisplayUtils
import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import java.util.Calendar
import java.util.function.Function

/**
 * Mapper whose work is selected by [kind]:
 * [kind] == 0 → maps SearchHistoryData → SearchHistory through [ListHistoryMapper]
 * any other [kind] → maps DateTimeEntityResult → String display text
 */
@Suppress("UNCHECKED_CAST")
class ResultMapper(
    val source: Any?,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(p1: Any): Any {
        return when (kind) {
            0 -> (source as ListHistoryMapper).invoke(p1) as SearchHistory
            else -> {
                val viewHolder = source as ReminderTextViewHolder
                val entityResult = p1 as DateTimeEntityResult
                // pendingText is set before the context check, so the view holder gets the full
                // recognized text even when an empty string is returned.
                viewHolder.pendingText = entityResult.entireText
                val context = viewHolder.contextRef.get()
                if (context == null) {
                    AppLogger.logError("DetailUtils", "Can not getDisplayStringFromTimePrediction: context is null")
                    ""
                } else {
                    val period = entityResult.period
                    val startTime = period.start.getTimeInMillis()
                    val recurrence = entityResult.repeatData
                    // The order of checks picks the text. A repeating result gets recurrence text
                    // from an RRULE built on a Calendar set to the device week start and the start
                    // time, with !allDay as the last flag. A non-repeating all-day result gets a
                    // day label. Anything else gets date-time text.
                    if (recurrence.hasRepeat) {
                        val calendar = Calendar.getInstance()
                        calendar.setFirstDayOfWeek(WeekStartProvider.getWeekStart(context).value())
                        calendar.setTimeInMillis(startTime)
                        ReminderDisplayUtils.getRecurrenceText(
                            context,
                            RepeatRules.buildRRule(recurrence, calendar, period.allDay),
                            startTime,
                            !period.allDay
                        )
                    } else if (period.allDay) {
                        DateNotifyUtils.formatDayLabel(context, startTime, false, false)
                    } else {
                        ReminderDisplayUtils.getDateTimeDisplayText(context, startTime, false, false, false, false)
                    }
                }
            }
        } as Any
    }
}
