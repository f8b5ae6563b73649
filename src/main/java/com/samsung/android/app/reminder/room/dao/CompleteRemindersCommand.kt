/*
 * Completes reminders in three phases, each skipped when its uuid list is empty: alarm-time
 * reminders, dates reminders, then a batch of remaining reminders. The first two phases load rows
 * by uuid, copy them through the composite dao with the factory callback, and let a consumer
 * collect entities into a set. They then mark the contents checked and move each collected entity
 * to its next repeat, resetting its status and timers, saving and scheduling it. The event manager
 * is committed and refreshed once per phase. The batch phase moves uuids to trash, resets event
 * rows in chunks, marks sync dirty fields, and then schedules or cancels the related alarms and
 * dates.
 */
package com.samsung.android.app.reminder.room.dao

import app.alarm.LocationPickerAdapter
import app.alarm.LocationPickerCallback2
import app.alarm.ReminderModelFactory
import app.alarm.ReminderUseCase
import app.alarm.ResultForwarder
import app.alarm.SpaceCategorySelector
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.calendar.commonlocationpicker.CompletedAlarmConsumer
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import app.log2.AppLogger
import java.util.ArrayList
import java.util.HashSet

/**
 * Completes reminders and their associated alarm/dates entities.
 */
class CompleteRemindersCommand(
    val owner: ReminderDaoBase,
    val reminderUuids: List<String>,
    val alarmTimes: ArrayList<String>,
    val datesList: ArrayList<String>,
    val excludedUuids: ArrayList<String>,
    val callback: ReminderModelFactory,
    val alarmHolder: LocationPickerCallback2,
    val datesHolder: ResultForwarder,
    val contextHolder: SpaceCategorySelector,
    val laterHolder: LocationPickerAdapter,
    val timestamp: Long,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val txManager = owner.reminderCompositeDao
        val repo = txManager.reminderDaoBase

        // Phase 1: Complete alarm times
        val hasAlarms = alarmTimes.isNotEmpty()
        if (hasAlarms) {
            // The consumer below fills this set with the alarm times to advance; as a set it drops
            // entries that are equal, so each one is advanced once.
            val alarmIds = HashSet<AlarmTime?>()
            val alarms = repo.getRowsByUuids(alarmTimes)
            // Each of the first two phases keeps the same order: copy, collect through the
            // consumer, mark the contents checked, and only then reschedule.
            txManager.copyReminders(alarms as List<com.samsung.android.app.reminder.model.type.Reminder>, callback)
            (alarms as List<com.samsung.android.app.reminder.model.type.Reminder>).forEach(CompletedAlarmConsumer.InsertCompletedAlarmTimeReminderHistory(alarmIds as HashSet<AlarmTime>))
            txManager.updateCheckedContents(alarmTimes)
            val alarms2 = alarmHolder.target as ReminderUseCase
            val repeatAlarms: Set<AlarmTime?> = alarmIds
            val lm = alarms2.eventManager
            if (repeatAlarms.isNotEmpty()) {
                for (alarms3 in repeatAlarms) {
                    // The set is typed to accept null, so a null entry is logged and skipped
                    // instead of stopping the loop.
                    if (alarms3 == null) {
                        AppLogger.logWarn("CompleteReminder", "[getRepeatAlarmTimeTransactionCommand] alarmTime is null")
                        continue
                    }
                    // alertTime is read after updateNextRepeatAlarm(true) has run, so the remind
                    // time takes whatever alert time that call leaves.
                    alarms3.updateNextRepeatAlarm(true)
                    alarms3.setRemindTime(alarms3.alertTime)
                    // Status is reset to 1 and the dismissed, snooze and notification times are
                    // cleared before the row is saved and scheduled.
                    alarms3.eventStatus = 1
                    alarms3.dismissedTime = 0
                    alarms3.snoozeTime = 0
                    alarms3.notificationTime = 0
                    alarms2.locationDao.saveAlarm(alarms3)
                    lm.scheduleAlarm(alarms3)
                }
                // Commit and refresh run once after the loop, and only when at least one alarm
                // time was collected.
                lm.commitAlarms()
                lm.refresh()
            }
            // Runs even when nothing repeats; kind 1 is used here and in the dates phase, and kind
            // 2 in the batch phase.
            txManager.rescheduleAlarms(1, timestamp, alarmTimes)
        }

        // Phase 2: Complete dates
        val hasDates = datesList.isNotEmpty()
        if (hasDates) {
            val dateIds = HashSet<Dates?>()
            val dates = repo.getRowsByUuids(datesList)
            txManager.copyReminders(dates as List<com.samsung.android.app.reminder.model.type.Reminder>, callback)
            (dates as List<Any>).forEach(MarginOrDatesConsumer(txManager, dateIds as HashSet<Any>))
            txManager.updateCheckedContents(datesList)
            val alarms3 = datesHolder.target as ReminderUseCase
            val repeatDates: Set<Dates?> = dateIds
            val lm = alarms3.eventManager
            // The reference time is read once and shared by every dates entity in the loop.
            val timeZone = lm.referenceTime
            if (repeatDates.isNotEmpty()) {
                for (dates2 in repeatDates) {
                    if (dates2 == null) {
                        AppLogger.logWarn("CompleteReminder", "[getRepeatDatesTransactionCommand] dates is null")
                        continue
                    }
                    // nextStartTime is read after updateNextRepeatDates(true, timeZone), so the
                    // start time takes the value that call leaves.
                    dates2.updateNextRepeatDates(true, timeZone)
                    dates2.setStartTime(dates2.nextStartTime)
                    dates2.eventStatus = 1
                    dates2.dismissedTime = 0
                    dates2.snoozeTime = 0
                    dates2.notificationTime = 0
                    alarms3.datesDao.updateDates(dates2)
                    lm.scheduleDates(dates2)
                }
                lm.commitDates()
                lm.refresh()
            }
            txManager.rescheduleAlarms(1, timestamp, datesList)
        }

        // Phase 3: Batch complete remaining reminders
        val hasReminders = reminderUuids.isNotEmpty()
        if (hasReminders) {
            val cardDataDao = txManager.cardDataDao
            val trashDao = txManager.syncDao
            // Existing trash rows for these uuids are deleted first, then new ones are inserted
            // with 1, the current wall-clock time (not the timestamp field) and the tag
            // REMINDER_COMP.
            trashDao.deleteByUuids(reminderUuids.toMutableList())
            trashDao.insertTrashItems(reminderUuids.toMutableList(), 1, System.currentTimeMillis(), "REMINDER_COMP", true)
            txManager.rescheduleAlarms(2, timestamp, reminderUuids)

            val alarmDao = txManager.alarmDao
            // Resets the event rows of each chunk of reminders; 998 uuids and the status make 999
            // bound variables.
            for (list in reminderUuids.chunked(998)) {
                // For example, 2,000 uuids give chunks of 998, 998 and 4; each chunk runs three
                // updates, one each for alarm_event, location_event and occasion_event, as
                // separate blocking writes on the alarm dao's database.
                val database = alarmDao.database
                val alarmSql = StringBuilder("UPDATE alarm_event SET event_status = ? , time_dismissed = 0 , snooze_time = 0 , notification_time = 0 WHERE reminder_uuid IN (")
                // appendPlaceholders writes one comma-separated question mark per uuid, so the IN
                // clause binds exactly the chunk.
                appendPlaceholders(alarmSql, list.size)
                alarmSql.append(")")
                performBlocking(database, false, true, UpdateByUuidsStatement(alarmSql.toString(), list))
                val locationSql = StringBuilder("UPDATE location_event SET event_status = ? , time_dismissed = 0 , snooze_time = 0 , notification_time = 0 WHERE reminder_uuid IN (")
                appendPlaceholders(locationSql, list.size)
                locationSql.append(")")
                performBlocking(database, false, true, UpdateByUuidsStatement(locationSql.toString(), list))
                val occasionSql = StringBuilder("UPDATE occasion_event SET event_status = ? , time_dismissed = 0 , snooze_time = 0 , notification_time = 0 WHERE reminder_uuid IN (")
                appendPlaceholders(occasionSql, list.size)
                occasionSql.append(")")
                performBlocking(database, false, true, UpdateByUuidsStatement(occasionSql.toString(), list))
            }
            // This dates update works in chunks of the uuid list; with the status placeholder a
            // chunk of 998 uuids stays within 999 bound variables.
            for (list in reminderUuids.chunked(998)) {
                val sbd = StringBuilder("UPDATE dates SET event_status = ? , time_dismissed = 0 , snooze_time = 0 , notification_time = 0 WHERE reminder_uuid IN (")
                appendPlaceholders(sbd, list.size)
                sbd.append(")")
                performBlocking(cardDataDao.database, false, true, UpdateByUuidsStatement(sbd.toString(), list))
            }

            // Copy of all uuids with every occurrence of an excluded uuid removed; only this
            // reduced list is marked sync dirty, while the event resets above and the lookups
            // below use the full list.
            val rewritable = ArrayList(reminderUuids).apply {
                removeAll(excludedUuids)
            }
            val syncDirtyFieldDao = txManager.datesDao

            performBlocking(syncDirtyFieldDao.database, false, true, MarkSyncDirtyFieldsBatch(syncDirtyFieldDao, rewritable))

            // Queried after the event rows were reset, so the related alarms are read with those
            // resets in place.
            val relatedAlarms = performBlocking(alarmDao.database, false, true, GetReminderRelatedUuids(alarmDao, reminderUuids)
) as List<Alarm>
            val alarms4 = contextHolder.owner as ReminderUseCase
            var shouldNotify = false
            for (alarm in relatedAlarms) {
                // Types 1, 4 and 7 are scheduled as alarm times and set shouldNotify; 5 and 6
                // cancel place and occasion alarms without needing a commit; any other type is
                // ignored.
                when (alarm.alarmType) {
                    1, 4 -> {
                        alarms4.eventManager.scheduleAlarm(alarm as AlarmTime)
                        shouldNotify = true
                    }
                    5 -> app.alarm.EventManager.cancelPlaceAlarm(alarms4.context, alarm as AlarmPlace)
                    6 -> app.alarm.EventManager.cancelOccasionAlarm(alarms4.context, alarm as AlarmOccasion)
                    7 -> {
                        alarms4.eventManager.scheduleAlarm(alarm as AlarmTime)
                        shouldNotify = true
                    }
                }
            }
            // Commit and refresh only when something was scheduled; cancellations alone skip them.
            alarms4.let { emgr ->
                if (shouldNotify) {
                    emgr.eventManager.commitAlarms()
                    emgr.eventManager.refresh()
                }
            }

            val relatedDates = cardDataDao.getCardDataByUuids(reminderUuids)
            val alarms5 = laterHolder.target as ReminderUseCase
            val dates3 = relatedDates
            val emg2 = alarms5.eventManager
            // Dates rows for the full uuid list are scheduled, and commit and refresh run only
            // when at least one row was found.
            if (dates3.isNotEmpty()) {
                for (dates3_1 in dates3) {
                    emg2.scheduleDates(dates3_1)
                }
                emg2.commitDates()
                emg2.refresh()
            }
        }

        return Unit
    }
}
