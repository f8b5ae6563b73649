package welnetix.reminder.handler

import android.content.Context
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import android.text.TextUtils
import app.log3.WelnetixUtils
import java.util.function.Consumer

/**
 * Replies with the reminder GetLatestReminderHandler loaded: the found-reminder result with that
 * one reminder, or the handler's failure result when there is none.
 */
class ResolverHolder(
    private val handler: WelnetixActionHandler,
    private val callback: ReminderCallback,
    private val context: Context,
) : Consumer<Reminder?> {
    override fun accept(reminder: Reminder?) {
        if (reminder == null) {
            callback.onResult(handler.failureResult())
            return
        }
        // As in FindReminderHandler, a stored reminder id means an alert is in progress.
        val alertExists = !TextUtils.isEmpty(WelnetixUtils.extractReminderId(context))
        callback.onResult(
            FindReminderHandler.buildReminderResult(
                context, listOf(reminder), 1, 1, null, null, alertExists,
            )
        )
    }
}
