package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.os.Handler
import app.log2.AppLogger
import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Reminder
import reminder.usecase.ReminderListCallback
import repository.ReminderRepository
import ui.addreminder.AddReminderView as AddView

/**
 * The add screen's save handler ("SaveReminderHandler" in the log; the presenter's dataHelper).
 * AddViewImpl.saveReminder fills reminder and originalReminder before it asks the save use case
 * for a write, and reads the next repeat occurrence from here when the alarm or the dates lie in
 * the past. The use case reports the outcome back here; the results reach the view on the main
 * handler.
 */
class PreNotifyListener(
    @JvmField val context: Context,
    @JvmField val repository: ListenerMarker,
    @JvmField val view: AddView,
    @JvmField val reminderState: AddModel,
    @JvmField val handler: Handler
) : ReminderListCallback.SaveCallback {
    @JvmField var reminder: Reminder? = null
    @JvmField var originalReminder: Reminder? = null

    /**
     * The next occurrence after baseTime of the reminder's repeat rule: the alarm time's rule when
     * the alarm is before baseTime, otherwise the dates' rule. Null when neither repeats. A result
     * still before baseTime means the rule has no occurrence left.
     */
    fun getRepeatUpdate(baseTime: Long): AlarmTimeUtils.RepeatUpdateResult? {
        val target = reminder ?: return null
        val alarmTime = target.alarmTime
        if (alarmTime != null && alarmTime.remindTime < baseTime && !alarmTime.rrule.isNullOrEmpty()) {
            return AlarmTimeUtils.updateNextFutureTime(alarmTime.remindTime, baseTime, alarmTime.rrule)
        }
        val dates = target.dates
        if (dates != null && !dates.rrule.isNullOrEmpty()) {
            return AlarmTimeUtils.updateNextFutureTime(dates.startTime, baseTime, dates.rrule)
        }
        return null
    }

    /**
     * A converted copy replaces the stored reminder it came from: once the copy is written, the
     * original (a stored row, id > 0, under another uuid) is removed under its own group's
     * request type. Then the screen closes with the saved result.
     */
    override fun onSaved(reminder: Reminder, categoryChanged: Boolean) {
        AppLogger.logInfo("SaveReminderHandler", "onSaved " + reminder.uuid + " " + categoryChanged)
        val original = originalReminder
        if (categoryChanged && original != null && original.id > 0 && original.uuid != reminder.uuid) {
            // Deleted for good, not to the trash, as moving reminders between groups deletes the originals.
            val type = if (original.groupType == 1) RequestType.LOCAL_GROUP_SHARE else RequestType.LOCAL
            ((repository as ReminderRepository).dataSource as ReminderLocalDataSource).operationFactory.sync(setOf(original.uuid), type, null, null, true, false, true)
        }
        reminderState.isSaved = true
        handler.post {
            val viewImpl = view as AddViewImpl
            viewImpl.isSaved = true
            PresenterRefreshRunnable(this).run()
            viewImpl.finishActivity(true)
        }
    }

    /** The screen stays open; the save action follows the content again so the user can retry. */
    override fun onSaveFailed(reminder: Reminder) {
        AppLogger.logError("SaveReminderHandler", "onSaveFailed " + reminder.uuid)
        reminderState.isSaved = false
        handler.post {
            val presenter = (view as AddViewImpl).presenter as AddPresenterImpl?
            presenter?.updateEmptyState()
        }
    }
}
