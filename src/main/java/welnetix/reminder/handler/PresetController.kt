package welnetix.reminder.handler

import android.os.Bundle

/**
 * Stores the time-repeat interval (every N units) as given; a non-Int value fails the cast.
 */
class PresetController(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        bundle.putInt("CreateReminderTimeRepeatInterval", value as Int)
    }
}
