package app.permission

import android.content.Context
import app.log2.AppLogger
import app.reminder.util.NetworkUtils
import io.reactivex.functions.Consumer
import reminder.data.ReminderProvider

/**
 * Runs when the delayed refresh timer of a fired time alarm elapses: tells the observers of the
 * reminder data (list, widgets) that reminders changed, so the expired alarm state is shown.
 */
class ContextConsumer(private val context: Context) : Consumer<Long> {

    override fun accept(ignored: Long) {
        AppLogger.logInfo("AlarmReceiver", "delayedRefresh")
        NetworkUtils.notifyChange(context.contentResolver, ReminderProvider.updateUri)
    }
}
