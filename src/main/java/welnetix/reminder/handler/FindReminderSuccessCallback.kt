/*
 * Answers a successful reminder lookup. onSuccess formats the returned reminders with
 * buildReminderResult, using the sort order, limit, configuration and locale captured at
 * construction. It then stores the string in resultRef and sends it to the callback.
 */
package welnetix.reminder.handler

import android.content.Context
import android.content.res.Configuration
import app.log3.WelnetixUtils.logDebugIfEnabled
import app.log3.WelnetixUtils.logInfo
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class FindReminderSuccessCallback(
    private val resultRef: Ref.ObjectRef<String>,
    handler: FindReminderHandler,
    private val context: Context,
    private val sortOrder: Int,
    private val limit: Int,
    private val configuration: Configuration?,
    private val locale: Locale?,
    private val resultCallback: ReminderCallback
) : ReminderListCallback {
    override fun onSuccess(listReminder: List<*>?) {
        // The cast is to a non-null List, so a null list from the repository throws here before
        // any reply.
        @Suppress("UNCHECKED_CAST")
        val listReminder = listReminder as List<Reminder?>
        logInfo("[FIND REMINDER HANDLER] Get reminder list succeed")

        // The final argument is false, the same flag FindReminderFailureCallback passes to
        // createEmptyResult.
        val outputResult = FindReminderHandler.Companion.buildReminderResult(context, listReminder, sortOrder, limit, configuration, locale, false)
        resultRef.element = outputResult
        logDebugIfEnabled("[FIND REMINDER HANDLER] Result: $outputResult")
        resultCallback.onResult(resultRef.element)
    }
}
