package timeformat

import com.samsung.android.app.reminder.R

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import app.util.logging.LogUtil
import com.samsung.android.libcalendar.time.CalendarTime
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

object TimeFormatUtils {

  /**
   * Cached DateUtils flags for printing a time: -1 until formatTimeRange first computes them from
   * the 12/24-hour setting.
   */
  @JvmField
  @Volatile
  var timeFlag: Int = -1

  @Volatile
  var timezoneTypeNames: Array<String>? = null

  @Volatile
  var timezoneInstanceNames: Array<String>? = null

  @Volatile
  var customTimeZoneEnabled = false

  @Volatile
  var timeZoneId  = TimeZone.getDefault().id

  val timezoneTypeKeys = arrayOf("timezoneType")

  val timezoneInstanceKeys = arrayOf("timezoneInstances")

  fun formatTimeRange(context: Context, hour: Int, minute: Int): String {
    // Only hour and minute matter. The date is today in UTC, and formatting also uses UTC, so no
    // zone shift occurs.
    val formatter = CalendarTime.now("UTC")
      .setHour(hour)
      .setMinute(minute)
      .setSecond(0)
      .timeInMillis
    val formatter2 = Formatter(StringBuilder(50), Locale.getDefault())
    // -1 means not yet computed. The cached value is kept, so a later 12/24-hour setting change is
    // not seen here.
    if (timeFlag == -1) {
      timeFlag =
        (if (DateFormat.is24HourFormat(context)) DateUtils.FORMAT_24HOUR else DateUtils.FORMAT_12HOUR) or DateUtils.FORMAT_SHOW_TIME
      Log.i("TimeFormatUtils", "timeFlag : ${timeFlag}")
    }
    // Start and end are equal, so a single time is printed, not a range.
    return DateUtils.formatDateRange(
      context,
      formatter2,
      formatter,
      formatter,
      try {
        timeFlag
      } catch (e: Exception) {
        LogUtil.logInfo("TimeFormatUtils", e.message ?: "")
        // The fallback is FORMAT_SHOW_TIME alone.
        DateUtils.FORMAT_SHOW_TIME
      } or DateUtils.FORMAT_UTC,
      "UTC"
    ).toString()
  }

  /**
   * The device time or zone changed (TIME_SET, TIMEZONE_CHANGED): the cached time flags are
   * computed again on next use, and the zone is resolved again with [customTimeEnabled].
   */
  @JvmStatic
  fun updateTimeSettings(context: Context, customTimeEnabled: Boolean) {
    timeFlag = -1
    resolveTimeZoneId(context, customTimeEnabled, null)
  }

  /**
   * "a,b" gives "a", ",b" gives "", and text without commas is returned whole.
   */
  fun firstSegment(s: String): String {
    return if (s.contains(",")) s.split(",")[0] else s
  }

  fun resolveTimeZoneId(
    context: Context,
    customTimeEnabled: Boolean?,
    timeZoneId: String?
  ): String {
    // Null leaves the stored flag unchanged, and a null or empty id keeps the previous id.
    customTimeEnabled?.let { customTimeZoneEnabled = it }
    if (!timeZoneId.isNullOrEmpty()) {
      this.timeZoneId = timeZoneId
    }

    if (timezoneTypeNames == null) {
      timezoneTypeNames =
        context.resources.getStringArray(R.array.timezoneType)
    }
    if (timezoneInstanceNames == null) {
      timezoneInstanceNames =
        context.resources.getStringArray(R.array.timezoneInstances)
    }

    // When disabled, the stored id is ignored in favour of the current device default.
    return if (customTimeZoneEnabled) {
      firstSegment(this.timeZoneId)
    } else {
      TimeZone.getDefault().id
    }
  }
}
