package welnetix.reminder.handler

import android.os.Bundle

/**
 * Stores the repeat days (day-of-week bit mask) as given; a non-Int value fails the cast.
 */
class RepeatDaysSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        bundle.putInt("CreateReminderDays", value as Int)
    }
}
