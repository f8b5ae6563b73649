/*
 * Orders reminders by alert type, highest first, using the app's default notification type when a
 * reminder has no alarm; equal types fall back to modified time, newest first. For example, with
 * equal types, modified times 500 and 800 put the 800 reminder first.
 */
package app.reminder.alarm

import appcontext.AppContextHolder
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Comparator

class ReminderAlertComparator : Comparator<Reminder> {
    override fun compare(item1: Reminder, item2: Reminder): Int {
        val alertType1 = item1.alarm?.alertType ?: AlarmUtils.getNotificationType(AppContextHolder.get())
        val alertType2 = item2.alarm?.alertType ?: AlarmUtils.getNotificationType(AppContextHolder.get())
        return if (alertType1 == alertType2) {
            item2.modifiedTime.compareTo(item1.modifiedTime)
        } else {
            alertType2.compareTo(alertType1)
        }
    }
}
