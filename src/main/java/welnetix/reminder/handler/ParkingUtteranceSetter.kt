/*
 * Decodes the String value with WelnetixUtils.decodeReminderName and stores it under the parking
 * utterance key.
 */
package welnetix.reminder.handler

import android.os.Bundle
import app.log3.WelnetixUtils
class ParkingUtteranceSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val marker = value as String
        val utterance = WelnetixUtils.decodeReminderName(marker)
        bundle.putString("CreateParkingReminderUtterance", utterance)
    }
}
