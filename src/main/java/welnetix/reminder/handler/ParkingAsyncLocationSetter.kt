/*
 * Casts the value to Boolean and stores it under the parking async-location key; non-Boolean
 * values fail the cast.
 */
package welnetix.reminder.handler

import android.os.Bundle
class ParkingAsyncLocationSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val isAsync = value as Boolean
        bundle.putBoolean("CreateParkingReminderGetLocationAsync", isAsync)
    }
}
