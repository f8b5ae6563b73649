/*
 * Runnable that inserts one reminder straight into a newly created reminder database and then
 * announces it. run writes through ModelUtils.insertSampleReminders and closes the database in
 * finally. Only after that does it notify insert-URI observers and SCS for this uuid.
 */
package app.space.sync

import app.log2.AppLogger
import reminder.data.ReminderProvider
import app.reminder.migration.ReminderDatabaseProvider
import app.reminder.util.ModelUtils
import app.reminder.util.NetworkUtils

class CreateLocalReminderTask(
    val dataSource: ReminderLocalDataSource, 
    val uuid: String, 
    val title: String, 
    val targetTime: Long, 
    val isAllDay: Boolean
) : Runnable {
    
    override fun run() {
        val context = dataSource.context
        val db = ReminderDatabaseProvider.createDatabase(context)
        try {
            val writer = db.openHelper.writableDatabase
            val now = System.currentTimeMillis() - 1 * 40L
            
            AppLogger.logInfo("ModelUtils", "fillReminders createLocalReminder 0")
            // A targetTime of -1 passes 0, 1 and a fixed target time; any other value passes 1, 0
            // and targetTime as given.
            if (targetTime == -1L) {
                ModelUtils.insertSampleReminders(writer, uuid, title, 0, 1, title.length, now, 1689228000000L, isAllDay)
            } else {
                ModelUtils.insertSampleReminders(writer, uuid, title, 1, 0, title.length, now, targetTime, isAllDay)
            }
        } finally {
            // If the insert throws, the database is still closed, and the exception skips both
            // notifications below.
            db.close()
        }

        NetworkUtils.notifyChange(dataSource.contentResolver, ReminderProvider.insertUri)
        NetworkUtils.notifyUpdateToSCS(context, listOf(uuid))
    }
}
