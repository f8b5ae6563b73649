/*
 * Maps a reminder to the section header item for how long ago it was modified, relative to now:
 * today, yesterday, within the last seven days, or a month bucket. Headers come from the factory's
 * shared cacheByKey map, so each key's item is built once by computeIfAbsent and reused for every
 * later reminder that falls in the same bucket.
 */
package app.reminder.sort

import app.alarm.AlarmQueryFunction
import app.calendar.notify.DateSpan

import com.samsung.android.app.reminder.model.type.Reminder
import reminder.list.ReminderItemMapper
import com.samsung.android.libcalendar.time.CalendarTime

import reminder.list.ActionItemMapper
import reminder.list.CalendarColorProviderCache
import reminder.list.ReminderListItem
import reminder.list.TimeItemMapperAlt

import java.util.function.Function

class ModifiedTimeSectionMapper(
    val sectionFactory: CalendarColorProviderCache
) : Function<Reminder, ReminderListItem> {
    override fun apply(reminder: Reminder): ReminderListItem {
        val factory = sectionFactory
        val categoryCache = factory.cacheByKey
        val now: CalendarTime = CalendarTime.now()
        val year: Int = now.year
        val month: Int = now.month
        // Base key for the current calendar month; the today, yesterday and last-7-days cases add
        // 3, 2 and 1 to it. Example: year 10, month 3 gives (3 + 120) * 5 = 615, so today is 618.
        var indexByDate: Int = (month + year * 12) * 5
        val modifiedTime: Long = reminder.modifiedTime
        val dateSpan = DateSpan.between(modifiedTime, now.timeInMillis)
        val days: Long = dateSpan.dayDifference
        // Today
        if (days == 0L) {
            indexByDate += 3
            val result = categoryCache.computeIfAbsent(indexByDate, ReminderItemMapper(sectionFactory)::invoke)
            return result as ReminderListItem
        }
        //Yesterday
        if (days == -1L) {
            indexByDate += 2
            val result = categoryCache.computeIfAbsent(indexByDate, ActionItemMapper(sectionFactory)::invoke)
            return result as ReminderListItem
        }
        // last 7 days
        if (days < 0 && days >= -7) {
            indexByDate += 1
            val result = categoryCache.computeIfAbsent(indexByDate, AlarmQueryFunction(sectionFactory, 2)::invoke)
            return result as ReminderListItem
        }

        // Older items use the key DateSpan computes, and a TimeItemMapperAlt built from the
        // modified time and span creates the header on a cache miss.
        indexByDate = dateSpan.monthKey
        val last7DaysLater = TimeItemMapperAlt(sectionFactory, modifiedTime, dateSpan)
        val result = categoryCache.computeIfAbsent(indexByDate, last7DaysLater::invoke)
        return result as ReminderListItem
    }
}
