/*
 * Reads the device display type from the configuration. It also decides whether the calendar opens
 * in the combined day-and-detail view, from the requested type, a force flag and a stored
 * start-view preference.
 */
package app.calendar2

import android.content.Context
import com.samsung.android.libcalendar.common.purejava.CalendarType
import network.ComponentBaseActivity
import semcompat.semDisplayDeviceType

fun getDisplayDeviceType(context: Context): Int {
    return context.resources.configuration.semDisplayDeviceType
}

fun shouldStartOnDayAndDetail(
    context: ComponentBaseActivity,
    calendarType: CalendarType,
    forceDayAndDetail: Boolean
): Boolean {
    val prefs = context.getSharedPreferences("closed_preferences", Context.MODE_PRIVATE)
    val defaultView = CalendarType.DETAIL.value()
    val preferredView = prefs.getInt("preferred_startView", defaultView)

    // With the flag set, only DAY_AND_DETAIL gives true; any other type gives false.
    return if (forceDayAndDetail && CalendarType.DAY_AND_DETAIL == calendarType) {
        true
    } else {
        // Unforced, a DETAIL request opens as DAY_AND_DETAIL only if the saved preference maps to
        // it; a missing preference falls back to DETAIL's value.
        !forceDayAndDetail && CalendarType.DETAIL == calendarType && CalendarType.DAY_AND_DETAIL == CalendarType.fromValue(
            preferredView
        )
    }
}
