/*
 * Answers a failed reminder lookup. onComplete builds an empty result for the given limit with
 * flag false, stores it in resultRef and sends that same string to the callback.
 */
package welnetix.reminder.handler

import app.log3.WelnetixUtils.logErrorIfEnabled
import app.log3.WelnetixUtils.logWarning
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ActionCallback
import kotlin.jvm.internal.Ref

internal class FindReminderFailureCallback(
    private val resultRef: Ref.ObjectRef<String>,
    handler: FindReminderHandler,
    private val limit: Int,
    private val resultCallback: ReminderCallback
) : ActionCallback {
    override fun onComplete() {
        logWarning("[FIND REMINDER HANDLER] Get reminder list failed")

        val outputResult = FindReminderHandler.Companion.createEmptyResult(limit, false)
        // The string is stored before the reply, so any holder of the same reference sees what was
        // sent.
        resultRef.element = outputResult
        logErrorIfEnabled("[FIND REMINDER HANDLER] Result: $outputResult")
        resultCallback.onResult(resultRef.element)
    }
}
