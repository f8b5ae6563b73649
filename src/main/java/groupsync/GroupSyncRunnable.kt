package groupsync

import android.content.Context
import app.log2.AppLogger
import reminder.data.ReminderProvider

/**
 * Asks the command provider to sync reminders of the given group type on a background thread;
 * group type 1 (shared groups) syncs the groups and their spaces, as
 * ReminderRepository.requestSyncByGroupType(1) does.
 */
class GroupSyncRunnable(private val context: Context, private val groupType: Int) : Runnable {
    override fun run() {
        if (groupType != 1) {
            return
        }
        AppLogger.logInfo("LocalGroupShareReceiver", "request group sync")
        context.contentResolver.call(ReminderProvider.commandUri, "sync-groups-and-spaces", null, null)
    }
}
