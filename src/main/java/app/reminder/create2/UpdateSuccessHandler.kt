package app.reminder.create2

import app.log3.WelnetixUtils
import io.reactivex.functions.Consumer

/**
 * Terminal success sink of the location update; the caller already has its result, so the
 * updated uuid is only logged.
 */
internal class UpdateSuccessHandler : Consumer<String> {
    override fun accept(uuid: String) {
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Updated Reminder($uuid) with its location")
    }
}
