package format

import android.content.Context
import android.text.format.DateUtils
import allday.AllDayFormat
import java.util.Calendar

/**
 * Summary of the all-day reminder setting: the time of day its alert rings. The stored value is
 * minutes before the start of the day (-540 = 9 hours after midnight, 9:00).
 */
object AllDaySummaryUtils {
    @JvmStatic
    fun getSummary(context: Context?, allDayValue: Int): String {
        if (context == null) return ""
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.MINUTE, -allDayValue)
        return DateUtils.formatDateTime(context, calendar.timeInMillis, AllDayFormat.formatFlags)
    }
}
