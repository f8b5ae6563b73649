/*
 * Turns trash items into a flat display list: a placeholder row, then for each day group a header
 * row followed by that group's sorted items. Items are grouped by DayBucketMapper using the
 * current GMT offset, and the groups are ordered with LongEqualsFunction. An empty input gives an
 * empty list, and a null input throws.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.icu.util.TimeZone
import app.list.category.PlaceholderListItem
import app.reminder.attachment.TrashItem
import com.samsung.android.app.reminder.R
import com.samsung.android.libcalendar.time.CalendarTime
import reminder.list.ReminderListItem
import java.util.stream.Collectors

class BuildTrashListTask(private val presenter: MainListPresenter, private val reminders: List<TrashItem?>?) {
    fun run(): ArrayList<Any?> {
        val router = presenter.router
        val mContext = presenter.context
        val list = ArrayList<Any?>()
        if (reminders!!.isNotEmpty()) {
            list.add(PlaceholderListItem())
            val offset = CalendarTime.now().setTimeZoneID(TimeZone.getDefault().getID()).getGMTOffSet()
            // Items are grouped by day; each group gets a header with the days left
            val entryMap = reminders.stream().collect(
                Collectors.groupingBy(
                    DayBucketMapper(router, offset)::invoke,
                    Collectors.toList()
                )
            )
            val millis = entryMap.keys.stream().sorted(LongEqualsFunction()::invoke).collect(
                Collectors.toList()
            )
            var i = 0
            val size = millis.size
            while (i < size) {
                val m = millis[i]
                // Days left runs from today to the group's time plus 30 days, counted in Julian
                // days; a group time 25 days ago gives 5, and one 30 or more days ago gives 0 or
                // less.
                val days = CalendarTime.now().set(m).addDay(30).getJulianDay() - CalendarTime.now().getJulianDay()
                // Values below 1 fall back to the generic within-a-month string.
                val date = if (days >= 1) mContext.getResources()
                    .getQuantityString(
                        R.plurals.ss_due_dates_within_d_days,
                        days,
                        days
                    )
                else mContext.getResources().getString(R.string.trash_item_within_a_month)
                // Header ids start at 60000 and follow the group index, so the third header gets
                // 60002.
                list.add(ReminderListItem(i + 60000, date))
                val l = entryMap[m]
                if (l != null) {
                    // Items within one day are ordered by TrashItemComparator through
                    // ComparatorAdapter2.
                    val temp =
                        l.stream().sorted(ComparatorAdapter2(TrashItemComparator()))
                            .collect(
                                Collectors.toList()
                            )
                    if (temp != null) list.addAll(temp)
                }
                i++
            }
        }
        return list
    }
}
