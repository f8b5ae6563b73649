/*
 * Writes the captured time into the given Bundle, replacing any earlier value under that key.
 */
package welnetix.reminder.handler

import android.os.Bundle

class ParkingImageTimeSetter(
    private val parameterMap: Bundle,
) : (Long) -> Unit {
    override fun invoke(capturedTime: Long) {
        parameterMap.putLong("CreateParkingReminderAttachImageTime", capturedTime)
    }
}
