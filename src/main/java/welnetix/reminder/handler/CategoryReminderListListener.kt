/*
 * Receives the reminder list a repository query delivers and turns it into the category result
 * JSON through EditReminderCategoryHandler.buildCategoryResult, which also asks the repository to
 * move those reminders into the category. It then passes that JSON to the callback.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory

class CategoryReminderListListener(
    handler: EditReminderCategoryHandler,
    private val context: Context,
    private val category: SpaceCategory,
    private val callback: ReminderCallback,
) : ReminderListCallback {
    override fun onSuccess(listReminder: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val listReminder = listReminder as List<Reminder>
        WelnetixUtils.logInfo(
            "[EDIT REMINDER CATEGORY ACTION HANDLER] Get reminder list succeed",
        )
        val result = EditReminderCategoryHandler.buildCategoryResult(context, category, listReminder)
        WelnetixUtils.logDebugIfEnabled("[EDIT REMINDER CATEGORY ACTION HANDLER] Result: $result")
        callback.onResult(result)
    }
}
