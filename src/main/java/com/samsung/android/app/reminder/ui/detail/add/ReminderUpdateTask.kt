/*
 * Runs one of two background jobs, chosen by kind. Kind 0 rechecks a time condition's alarm and
 * date repeat rules against the clock. It then decides whether the reminder may be auto-saved and
 * posts a reload to the condition's handler when that decision changes. Any other kind runs
 * ReminderMarkActiveUpdate through the reminder DAO's database. When rows changed, it notifies
 * content observers and calls updateAllWidgets.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.text.TextUtils
import androidx.room.util.performBlocking
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderMarkActiveUpdate
import app.space.sync.ReminderLocalDataSource
import app.util4.IntLog
import app.log2.AppLogger
import reminder.data.ReminderProvider
import app.calendar.notify.DateNotifyUtils
import widget.WidgetUpdater

class ReminderUpdateTask(
    @JvmField val payload: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 expects the payload to be a TimeConditionHandler; a different type throws
            // ClassCastException.
            0 -> {
                val handler = payload as TimeConditionHandler
                val currentTimeMillis = System.currentTimeMillis()
                val state = handler.reminderState
                // The alarm check uses the current time. The date check below uses the start of
                // today in GMT, so a date earlier today does not count as past.
                val repeatTimeOk = handler.applyNextFutureTime(
                    currentTimeMillis,
                    "isPastRepeatAlarmTime",
                    state.isAlarmTimePast(currentTimeMillis)
                )
                val startOfToday = DateNotifyUtils.getStartOfTodayGmt()
                val reminder = state.reminder
                var isSaveEnabled = false
                val dates = reminder?.dates
                // Only a repeating date rule that started before today can need an update; a past
                // one-off date or a null or empty rrule gives false.
                val hasDatesChanged = if (reminder != null && dates != null
                    && dates.startTime < startOfToday
                    && !TextUtils.isEmpty(dates.rrule)
                ) {
                    AppLogger.error(
                        "TimeConditionHandler",
                        "date time past time and has rrule"
                    )
                    state.hasDatesChanged()
                } else {
                    false
                }
                val dateTimeOk =
                    handler.applyNextFutureTime(
                        startOfToday,
                        "isPastRepeatDateTime",
                        hasDatesChanged
                    )
                // Auto save needs both checks to pass; for example, a true alarm result with a
                // false date result gives false.
                if (repeatTimeOk && dateTimeOk) {
                    isSaveEnabled = true
                }
                AppLogger.error(
                    "TimeConditionHandler",
                    "finalIsUpdatable $isSaveEnabled"
                )
                // Compared before the assignment below, so a reload is posted only on a change,
                // e.g. from true to false.
                if (state.isAutoSave != isSaveEnabled) {
                    handler.handler.post(
                        ReloadRunnable(
                            handler,
                            isSaveEnabled
                        )
                    )
                }
                state.isAutoSave = isSaveEnabled
            }

            else -> {
                // Any kind other than 0 expects the payload to be a ReminderLocalDataSource; a
                // different type throws ClassCastException.
                val dataSource = payload as ReminderLocalDataSource
                val dao = dataSource.reminderDao
                val contentResolver = dataSource.contentResolver
                // The block runs synchronously against the DAO's database, and its result is read
                // as the number of changed rows.
                val count = (performBlocking(
                    (dao as ReminderDaoImpl).db,
                    false,
                    true,
                    ReminderMarkActiveUpdate()
                ) as Number).toInt()
                // When nothing changed, no notification is sent and no widget is updated.
                if (count > 0) {
                    IntLog.logInt(count, "setReadAll ", "ReminderLocalDataSource")
                    val updateUri = ReminderProvider.updateUri
                    NetworkUtils.notifyChange(contentResolver, updateUri)
                    WidgetUpdater.updateAllWidgets(dataSource.context)
                    // The space category URI is notified only while that DAO's database is open.
                    if (dataSource.spaceCategoryDao.database.isOpen) {
                        val spaceCategoryUri = ReminderProvider.spaceCategoryUri
                        NetworkUtils.notifyChange(contentResolver, spaceCategoryUri)
                    }
                }
            }
        }
    }
}
