/*
 * Given a Context, CompletedAlarmConsumer hands its search history list and that context to
 * LocationPresenter.setGroupTitle. The nested consumer is fed reminders one at a time and gathers
 * their alarm times into a set supplied by the caller, logging the reminder's uuid when it has
 * none.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Reminder
import app.reminder.calllog.LogUtils
import java.util.HashSet
import java.util.function.Consumer

class CompletedAlarmConsumer(
    private val searchHistory: SearchHistoryList
) : Consumer<Context> {

    class InsertCompletedAlarmTimeReminderHistory(
        private val uniquePendingIds: HashSet<AlarmTime>
    ) : Consumer<Reminder> {

        override fun accept(originalReminder: Reminder) {
            originalReminder.alarmTime?.let {
                // The set is owned by the caller and shared across calls, so equal alarm times
                // from several reminders are kept once.
                uniquePendingIds.add(it)
            } ?: LogUtils.logMessage(
                "[insertCompletedAlarmTimeReminders] not found: ",
                originalReminder.uuid,
                "CompletionTransactionManager"
            )
        }
    }

    override fun accept(context: Context) {
        LocationPresenter.setGroupTitle(searchHistory, context)
    }
}
