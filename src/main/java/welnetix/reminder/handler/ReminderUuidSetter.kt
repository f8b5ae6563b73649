/*
 * Casts the value to String and stores it unchanged as the reminder uuid.
 */
package welnetix.reminder.handler

import android.os.Bundle
class ReminderUuidSetter(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val uuid = value as String
        bundle.putString("CreateReminderUuid", uuid)
    }
}
