package allday

import android.text.format.DateUtils

/**
 * DateUtils flags used to show the alert time of all-day reminders; the settings screen sets the
 * 12/24-hour flag from the device clock before building the summary.
 */
object AllDayFormat {
    @JvmField
    var formatFlags: Int = DateUtils.FORMAT_SHOW_TIME
}
