package display

import android.app.Activity
import com.samsung.android.libcalendar.common.purejava.CalendarType

/**
 * Configuration rules of the calendar pickers.
 */
object ConfigurationCompatUtil {
    /**
     * A picker opened over the calendar's day views (DAY, DAY_AND_DETAIL) is laid out for the
     * window it was opened in, so it closes when the window enters or leaves multi-window; pickers
     * opened elsewhere stay.
     */
    @JvmStatic
    fun shouldFinishOnMultiWindowChange(activity: Activity, calendarType: CalendarType?, isInMultiWindowMode: Boolean): Boolean {
        if (activity.isFinishing) return false
        return CalendarType.DAY == calendarType || CalendarType.DAY_AND_DETAIL == calendarType
    }
}
