/*
 * Decodes the String value with WelnetixUtils.decodeReminderName and stores the result as the
 * reminder text.
 */
package welnetix.reminder.handler

import android.os.Bundle
import app.log3.WelnetixUtils
class CreateReminderTextSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val marker = value as String
        val text = WelnetixUtils.decodeReminderName(marker)
        bundle.putString("CreateReminderText", text)
    }
}
