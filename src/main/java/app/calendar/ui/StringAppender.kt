/*
 * Appends the leap-month label and a space to the shared builder; the LunarCalendar argument is
 * not read.
 */
package app.calendar.ui

import android.content.res.Resources
import app.lunar.LunarCalendar

class StringAppender(
    @JvmField val builder: StringBuilder,
    @JvmField val resources: Resources
) : Function1<LunarCalendar, Unit> {
    override fun invoke(it: LunarCalendar) {
        val prefix = resources.getString(app.sep.R.string.string_leap_month)
        builder.append(prefix).append(" ")
    }
}
