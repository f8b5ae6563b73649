package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils

/**
 * With notifications denied, opens the reminder app's notification-permission screen with the
 * prepared bundle (its CreateReminderText set by ReminderTextBundler), so the user can finish the
 * parking reminder there.
 */
internal class GroupShareCallback(private val context: Context) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        bundle ?: return
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Request notification permission with the reminder text")
        WelnetixUtils.launchReminderActivity(context, bundle, null)
    }
}
