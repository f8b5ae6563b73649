/*
 * With switchCase 0 this mapper delegates to a SwitchFunction and returns its result as a Bundle.
 * Any other switchCase chooses a CalendarColorProviderCache entry for a Reminder. Completed
 * reminders get provider 6 and event types 5 or 6 get provider 3. Event types 4, 7, 8 and 10 that
 * have an alarm time use the alarm's remind time. Reminders without dates get provider 4, and the
 * rest use their start time.
 */
package app.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.TimeZone
import java.util.function.Function
import reminder.list.CalendarColorProviderCache

class ReminderSectionMapper(
    val objectReference: Any,
    val switchCase: Int
) : Function<Any?, Any?> {

    override fun apply(param: Any?): Any? {
        when (switchCase) {
            0 -> return (objectReference as SwitchFunction).invoke(param) as Bundle?
            else -> {
                val sectionHelper = objectReference as CalendarColorProviderCache
                val reminder = param as Reminder
                val eventType = reminder.eventType
                return when {
                    reminder.isCompleted ->
                        sectionHelper.getProviderById(6)

                    eventType != 5 && eventType != 6 -> {
                        // Event types 4, 7, 8 and 10 without an alarm time are not rejected; they
                        // fall through to the dates checks below.
                        val id = when {
                            (eventType == 4 || eventType == 7 || eventType == 8 || eventType == 10) &&
                                    reminder.alarmTime != null -> {
                                reminder.alarmTime?.let {
                                    sectionHelper.getProviderForTime(it.remindTime)
                                }
                            }

                            reminder.dates == null -> {
                                return sectionHelper.getProviderById(4)
                            }

                            else -> {
                                reminder.dates?.let { dates ->
                                    sectionHelper.getProviderForTime(
                                        dates.startTime - TimeZone.getDefault().rawOffset
                                    )
                                }
                            }
                        }
                        id ?: null
                    }

                    else -> sectionHelper.getProviderById(3)
                }
            }
        }
    }
}
