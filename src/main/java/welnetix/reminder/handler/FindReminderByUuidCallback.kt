/*
 * Turns a reminder found by uuid into a find result: onReminder wraps it in a one-element list and
 * passes it, with position, count and uuid, to FindReminderHandler.sendFindResult, which replies
 * through callback. The handler argument is not stored.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.model.type.Reminder
import callbacks.ReminderCallback

internal class FindReminderByUuidCallback(
    handler: FindReminderHandler,
    private val context: Context,
    private val position: Int,
    private val count: Int,
    private val uuid: String,
    private val callback: ReminderCallback,
) : com.samsung.android.app.reminder.model.repository.ReminderCallback {

    override fun onReminder(reminder: Reminder) {
        WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Search with uuid succeed")
        val arrayList = ArrayList<Reminder>()
        arrayList.add(reminder)
        FindReminderHandler.sendFindResult(
            context,
            arrayList,
            position,
            count,
            uuid,
            callback
        )
    }
}
