/*
 * Casts the value to Int and stores it under the time-repeat key.
 */
package welnetix.reminder.handler

import android.os.Bundle
class TimeRepeatSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val timeRepeat = value as Int
        bundle.putInt("CreateReminderTimeRepeat", timeRepeat)
    }
}
