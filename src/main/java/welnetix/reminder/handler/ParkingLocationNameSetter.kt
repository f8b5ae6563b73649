/*
 * Decodes the location name with WelnetixUtils.decodeReminderName and stores the decoded text in
 * the given Bundle, replacing any earlier value.
 */
package welnetix.reminder.handler

import android.os.Bundle
import app.log3.WelnetixUtils

class ParkingLocationNameSetter(
    private val parameterMap: Bundle,
) : (String) -> Unit {
    override fun invoke(locationName: String) {
        val decodedLocation = WelnetixUtils.decodeReminderName(locationName)
        parameterMap.putString("CreateParkingReminderLocationName", decodedLocation)
    }
}
