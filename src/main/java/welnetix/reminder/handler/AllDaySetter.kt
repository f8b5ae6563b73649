/*
 * Casts the value to Boolean and stores it under the all-day key; null or any other type fails the
 * cast.
 */
package welnetix.reminder.handler

import android.os.Bundle
class AllDaySetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val isAllDay = value as Boolean
        bundle.putBoolean("CreateReminderAllDay", isAllDay)
    }
}
