/*
 * Logs a failed reminder update as a warning; the failure is not rethrown.
 */
package app.reminder.create2

import app.log3.WelnetixUtils

internal class UpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        WelnetixUtils.logWarning("[CREATE PARKING REMINDER] Fail to update Reminder: $throwable")
    }
}
