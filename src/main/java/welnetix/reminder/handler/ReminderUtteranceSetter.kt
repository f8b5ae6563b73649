package welnetix.reminder.handler

import android.os.Bundle
import app.log3.WelnetixUtils
import function.ConnectionFunction

/**
 * Decodes the marker into the utterance text; a non-String value fails the cast.
 */
class ReminderUtteranceSetter(
    private val bundle: Bundle
) : ConnectionFunction {
    override fun invoke(value: Any?) {
        val marker = value as String
        val utterance = WelnetixUtils.decodeReminderName(marker)
        bundle.putString("CreateReminderUtterance", utterance)
    }
}
