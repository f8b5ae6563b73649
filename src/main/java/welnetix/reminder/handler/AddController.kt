package welnetix.reminder.handler

import android.os.Bundle

/**
 * Stores the parsed reminder date-time (epoch milliseconds); a non-Long value fails the cast.
 */
class AddController(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        bundle.putLong("CreateReminderDateTime", value as Long)
    }
}
