package welnetix.reminder.handler

import android.os.Bundle
import function.ConnectionFunction

/**
 * Stores the repeat value as given; a non-Int value fails the cast.
 */
class TimeRepeatSetter(
    private val bundle: Bundle
) : ConnectionFunction {
    override fun invoke(value: Any?) {
        val timeRepeat = value as Int
        bundle.putInt("CreateReminderTimeRepeat", timeRepeat)
    }
}
