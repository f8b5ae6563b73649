package app.model

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Reports one finished list load of every space: the list type, how many reminders arrived and
 * how long the load took since startTime. Run on its own thread by ReminderCallbackWrapper.
 */
class ReminderReportTask(
    val listType: Int,
    val startTime: Long,
    val reminders: List<Reminder>,
) : Runnable {
    override fun run() {
        AppLogger.logInfo(
            "ReminderRepository",
            "getRemindersForList listType: $listType, size: ${reminders.size}, " +
                "elapsed: ${System.currentTimeMillis() - startTime}ms"
        )
    }
}
