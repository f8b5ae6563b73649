/*
 * Returns either a Boolean or a LunarCalendar dayOffset, depending on kind. The argument's type
 * must suit kind, or the casts throw ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import app.lunar.LunarCalendar
import java.util.Calendar

// kind 0 tests list membership; any other kind feeds the calendar's date into the converter.
class ContainsOrCalendarConvert(val payload: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val sdkVersions = payload as List<*>
                (p0 as String).let { sdkVersions.contains(it) }
            }
            else -> {
                val calendar = payload as Calendar
                val lunarCal = p0 as LunarCalendar
                // Calendar.MONTH is zero-based, so January reaches setSolarDate as 0, unchanged.
                lunarCal.setSolarDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                lunarCal.dayOffset
            }
        }
    }
}
