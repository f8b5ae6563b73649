/*
 * Writes the given repeat count unchanged as an int under CreateReminderTimeRepeatCount.
 */
package welnetix.reminder.handler

import android.os.Bundle

class TimeRepeatCountSetter(@JvmField val bundle: Bundle) : (Int) -> Unit {

    override fun invoke(count: Int) {
        bundle.putInt("CreateReminderTimeRepeatCount", count)
    }
}
