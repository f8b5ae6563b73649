/*
 * When getting categories fails, onComplete logs a warning, stores an empty find result for
 * categoryIndex in resultRef and replies with that same string. This way the caller still gets one
 * result on this path.
 */
package welnetix.reminder.handler

import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.model.repository.ActionCallback
import callbacks.ReminderCallback
import kotlin.jvm.internal.Ref

internal class FindReminderFailureCallback2(
    private val resultRef: Ref.ObjectRef<String>,
    handler: FindReminderHandler?,
    private val categoryIndex: Int,
    private val callback: ReminderCallback,
) : ActionCallback {
    override fun onComplete() {
        val str = "[FIND REMINDER HANDLER] Get categories failed"
        WelnetixUtils.logWarning(str)
        val empty = FindReminderHandler.createEmptyResult(categoryIndex, false)
        resultRef.element = empty
        val result = "[FIND REMINDER HANDLER] Result: $empty"
        WelnetixUtils.logDebugIfEnabled(result)
        // This reads back the value stored a few lines above, so the reply is the empty result.
        val reminder = resultRef.element as String // resultRef.element <- empty
        callback.onResult(reminder)
    }
}
