/*
 * Last step of completing reminders: when the repository reports the completed list, it replies
 * through the callback with a success result counting that list. It then sends a dismiss for the
 * reminders in idSet to the wearable side.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import com.samsung.android.app.reminder.model.type.Reminder
import callbacks.ReminderCallback
import output.OutputUtils
import java.util.HashSet

internal class CompleteReminderCallback(
    private val requestedIds: List<*>,
    private val callback: ReminderCallback,
    private val context: Context,
    private val idSet: HashSet<Reminder>,
) : ListSuccessCallback {
    override fun onSuccess(completedList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val completedList = completedList as List<Reminder>
        // requestedIds is used only for this log line; the count in the reply comes from
        // completedList, so the two numbers can differ.
        val size = requestedIds.size
        WelnetixUtils.logInfo("[COMPLETE REMINDER HANDLER] ${size}Target Id exist")
        val buildSuccessResult = OutputUtils.buildSuccessResult(completedList.size)
        callback.onResult(buildSuccessResult)
        // The dismiss runs after the reply and uses idSet, not completedList.
        NotificationUtils.sendDismissToWearable(context, idSet)
    }
}
