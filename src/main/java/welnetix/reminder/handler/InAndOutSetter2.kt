/*
 * Casts the value to String and stores it unchanged under the in-and-out key.
 */
package welnetix.reminder.handler

import android.os.Bundle
class InAndOutSetter2(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val inAndOut = value as String
        bundle.putString("CreateReminderInAndOut", inAndOut)
    }
}
