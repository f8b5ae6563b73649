/*
 * Wraps a stored function as a one-argument lambda that always returns Unit; kind 0 logs success
 * and invokes it with no argument, any other kind passes the argument on as a Float.
 */
package app.parking.location

import android.location.Location
import app.log2.AppLogger
import app.reminder.migration.SwitchSupplier

class ParkingLocationLambda(
    val function: kotlin.Function<*>,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                (function as SwitchSupplier)
                val location = p1 as Location?
                AppLogger.logInfo(TAG, "[requestCurrentLocation] Success")
                function.invoke()
            }
            else -> {
                (function as (Float) -> Unit)
                // A null or non-Float argument throws here.
                val value = p1 as Float
                function.invoke(value)
            }
        }
        return Unit
    }

    private companion object {
        const val TAG = "ParkingUtils"
    }
}
