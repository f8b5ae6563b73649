package dateformat

import android.text.format.DateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as the time condition row shows them. */
object DateFormatUtils {
    /**
     * The date of millis in locale: short on screen ("Tue, Dec 13", with the year only outside the
     * current year), spelled out in full for accessibility (forAccessibility).
     */
    @JvmStatic
    fun formatDate(locale: Locale, millis: Long, forAccessibility: Boolean): String {
        val skeleton = if (forAccessibility) {
            "yMMMMdEEEE"
        } else {
            val now = Calendar.getInstance()
            val date = Calendar.getInstance().apply { timeInMillis = millis }
            if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) "MMMdEEE" else "yMMMdEEE"
        }
        val pattern = DateFormat.getBestDateTimePattern(locale, skeleton)
        return java.text.SimpleDateFormat(pattern, locale).format(millis)
    }
}
