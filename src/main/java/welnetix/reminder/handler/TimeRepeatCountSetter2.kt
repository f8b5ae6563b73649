/*
 * Casts the value to Int and stores it under the time-repeat-count key.
 */
package welnetix.reminder.handler

import android.os.Bundle
class TimeRepeatCountSetter2(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val count = value as Int
        bundle.putInt("CreateReminderTimeRepeatCount", count)
    }
}
