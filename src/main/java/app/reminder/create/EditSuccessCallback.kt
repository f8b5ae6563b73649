/*
 * Turns a successful edit save into a success result for the caller, logging the edit before
 * delivery and the result after it.
 */
package app.reminder.create

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import helper.ReminderHelper
import app.log3.WelnetixUtils

class EditSuccessCallback(
    handler: EditReminderHandler,
    val context: Context,
    val bundle: Bundle,
    val callback: ReminderCallback
) : com.samsung.android.app.reminder.model.repository.ReminderCallback {
    override fun onReminder(updatedReminder: Reminder?) {
        WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Successfully Edited")
        // Expects the repository to pass back a non-null reminder; the result carries it with a
        // fixed message and a true flag.
        val response = ReminderHelper.buildEditSuccessResult(
            context,
            updatedReminder!!,
            bundle,
            "found a reminder",
            true
        )
        callback.onResult(response)
        WelnetixUtils.logDebugIfEnabled("[EDIT CONFIRM ASYNC] Result: $response")
    }
}
