/*
 * Writes the uuid of the delivered reminder into the shared reference, or null when the reminder
 * is null.
 */
package app.reminder

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.jvm.internal.Ref

class ReminderUuidCallback(
    val elementRef: Ref.ObjectRef<String?>
) : ReminderCallback {
    override fun onReminder(reminder: Reminder?) {
        elementRef.element = reminder?.uuid
    }
}
