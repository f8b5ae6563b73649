package listener

import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ActionCallback
import welnetix.reminder.handler.WelnetixActionHandler

/**
 * Answers the assistant with the handler's failure result when a repository request fails, so the
 * caller always gets a reply.
 */
class ActionFailureListener(
    private val handler: WelnetixActionHandler,
    private val callback: ReminderCallback,
) : ActionCallback {
    override fun onComplete() {
        WelnetixUtils.logError("[${handler.javaClass.simpleName}] request failed")
        callback.onResult(handler.failureResult())
    }
}
