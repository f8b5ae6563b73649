/*
 * Turns a 1-based month number into a localized month name. It works on a clone of the held
 * Calendar, so the shared instance keeps its fields.
 */
package app.calendar.ui

import android.text.format.DateFormat
import app.lunar.LunarCalendar
import java.util.Calendar
import java.util.Locale

class MonthNameFormatter(
    @JvmField val lunarDate: LunarCalendar?,
    @JvmField val calendar: Calendar,
    @JvmField val useLunar: Boolean,
    @JvmField val longNames: Boolean
) : Function1<Int, CharSequence> {
    override fun invoke(source: Int): CharSequence {
        val temp = calendar.clone() as Calendar
        temp.set(Calendar.MONTH, source - 1)

        // In lunar mode, the month from source is replaced by the lunar year and month of
        // lunarDate, with day 1.
        if (useLunar && lunarDate != null) {
            temp.set(
                lunarDate.lunarYear,
                lunarDate.lunarMonth,
                1
            )
        }

        val style = if (longNames) Calendar.LONG_FORMAT else Calendar.SHORT_FORMAT
        val displayName = temp.getDisplayName(Calendar.MONTH, style, Locale.getDefault())
        return if (displayName.isNullOrEmpty()) {
            DateFormat.format("MMM", temp).toString()
        } else {
            displayName
        }
    }
}
