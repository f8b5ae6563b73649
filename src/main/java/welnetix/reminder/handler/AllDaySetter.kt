package welnetix.reminder.handler

import android.os.Bundle
import function.ConnectionFunction

/**
 * Stores the all-day flag; a non-Boolean value fails the cast.
 */
class AllDaySetter(
    private val bundle: Bundle
) : ConnectionFunction {
    override fun invoke(value: Any?) {
        val isAllDay = value as Boolean
        bundle.putBoolean("CreateReminderAllDay", isAllDay)
    }
}
