/*
 * Consumer chosen by kind: 0 logs a coordinates lookup error through LocationListFragment, and any
 * other kind logs the received value as a successfully resolved time zone.
 */
package app.callbacks

import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationListFragment
import java.util.function.Consumer

class TimeZoneConsumer(val kind: Int) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when(kind) {
            0 -> LocationListFragment.logCoordinatesError(o as Throwable?)

            else -> {
                Log.i(
                    "CalendarTimeZoneUtils",
                    "Success to get time zone : " + o
                )
            }
        }
    }
}
