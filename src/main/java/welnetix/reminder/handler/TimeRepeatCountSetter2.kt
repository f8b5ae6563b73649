package welnetix.reminder.handler

import android.os.Bundle
import function.ConnectionFunction

/**
 * Stores the repeat count; a non-Int value fails the cast.
 */
class TimeRepeatCountSetter2(
    private val bundle: Bundle
) : ConnectionFunction {
    override fun invoke(value: Any?) {
        val count = value as Int
        bundle.putInt("CreateReminderTimeRepeatCount", count)
    }
}
