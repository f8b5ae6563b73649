package calendar

import android.content.Context
import java.util.TimeZone

/**
 * Calendar helpers shared by the prediction handler and the cross-app task functions.
 */
object CalendarUtils {
    /**
     * The time zone id dates are built in: the device's current zone (the app keeps no home zone
     * of its own).
     */
    @JvmStatic
    fun getTimeZone(context: Context?): String = TimeZone.getDefault().id
}
