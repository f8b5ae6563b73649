package welnetix.reminder.handler

import app.log3.WelnetixUtils
import callbacks.ReminderCallback

/**
 * Passes the built latest-reminder JSON on to the Welnetix callback and logs it first.
 */
class LatestReminderResultCallback(
    private val callback: ReminderCallback,
) : (String) -> Unit {
    override fun invoke(result: String) {
        WelnetixUtils.logInfo("[GET LATEST REMINDER HANDLER] Result is Successfully built")
        WelnetixUtils.logDebugIfEnabled("[GET LATEST REMINDER HANDLER] Result: $result")
        callback.onResult(result)
    }
}
