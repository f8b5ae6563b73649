/*
 * Refreshes alarm, place pre-notify and dates records in one pass and reports which reminder uuids
 * it touched. It gathers uuids from several read-only queries into one map and rewrites snooze and
 * notification times for some of them in write transactions. It then feeds the matching records
 * through the caller's callbacks and writes them back through the DAOs. Each later putAll
 * overwrites earlier entries, so a uuid's final flag comes from the last query that returned it.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

/**
 * notificationTime is both the new notification_time written to the event tables and the time
 * handed to the update callbacks; fromTime and toTime bound the dates queries.
 */
class SnoozeRefreshTransaction(
    val alarmDao: AlarmDao,
    val datesDao: CardDataDao,
    val notificationTime: Long,
    val noneTime: Long,
    val fromTime: Long,
    val toTime: Long,
    val onAlarmUpdated: (com.samsung.android.app.reminder.model.type.AlarmTime, Long, Boolean) -> Any?,
    val onDatesUpdated: (com.samsung.android.app.reminder.model.type.Dates, Long, Boolean, Boolean) -> Any?,
    val shouldNotify: (com.samsung.android.app.reminder.model.type.AlarmPreNotify, Long) -> Any?,
    val onAlarmTime: (com.samsung.android.app.reminder.model.type.AlarmTime) -> Any?,
    val onDatesProcessed: (com.samsung.android.app.reminder.model.type.Dates) -> Any?,

) : (Any?) -> Map<String, Boolean> {

    /**
     * The two flags of performBlocking are read-only and in-transaction: the queries here pass
     * true, false and the updates pass false, true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: Any?): Map<String, Boolean> {
        val db = alarmDao.database
        val processedUuids = mutableMapOf<String, Boolean>()

        // Entries added with true come first, so any later query that returns the same uuid with
        // false replaces it. For example, a uuid from getUpcomingAlarms that also comes back from
        // SelectAlarmUuidsBefore ends as false.
        processedUuids.putAll(alarmDao.getUpcomingAlarms().associateWith { true })

        // When alarmPlaceAdapter is null, this step contributes no uuids instead of failing.
        val upcomingPreNotifyUuids = alarmDao.alarmPlaceAdapter?.let { alarmPlaceDao ->
            val currentTimeMillis = System.currentTimeMillis()
            performBlocking(alarmPlaceDao.database, true, false, QueryPreNotifyReminderUuids(currentTimeMillis)) as List<String>?
        } ?: emptyList()
        processedUuids.putAll(upcomingPreNotifyUuids.associateWith { true })

        val datesDatabase = datesDao.database
        (performBlocking(datesDatabase, true, false, DueReminderUuidQuery(fromTime)) as List<String>)
            .associateWith { true }
            .let { processedUuids.putAll(it) }

        // Each uuid returned here gets snooze_time 0 and notification_time set to notificationTime
        // in alarm_event, location_event and occasion_event. The list is split into batches of at
        // most 999, so 2500 uuids run as 999, 999 and 502, which keeps each IN list bounded.
        val trashedUuids =
            performBlocking(db, false, true, MergeTrashQueries(alarmDao, notificationTime)) as List<String>
        (trashedUuids.chunked(999) as ArrayList<List<String>>).forEach { batch ->
            performBlocking(
                db, false, true,
                DeleteItemsByUuids(
                    SqlInClauseBuilder.buildInClause(
                        batch,
                        StringBuilder("UPDATE alarm_event SET snooze_time = 0 , notification_time = ? WHERE reminder_uuid IN ("),
                        ")", "toString(...)"
                    ),
                    notificationTime,
                    batch
                )
            )
            performBlocking(
                db, false, true,
                UpdateWithLongAndListArgs(
                    SqlInClauseBuilder.buildInClause(
                        batch,
                        StringBuilder()
                            .append("UPDATE location_event SET snooze_time = 0 , notification_time = ? WHERE reminder_uuid IN ("),
                        ")", "toString(...)"
                    ),
                    notificationTime,
                    batch
                )
            )
            performBlocking(
                db, false, true,
                UpdateOrderIndexByUuidsQuery(
                    SqlInClauseBuilder.buildInClause(
                        batch,
                        StringBuilder()
                            .append("UPDATE occasion_event SET snooze_time = 0 , notification_time = ? WHERE reminder_uuid IN ("),
                        ")", "toString(...)"
                    ),
                    notificationTime,
                    batch
                )
            )
        }
        // These uuids are recorded as false only after all three tables are updated.
        processedUuids.putAll(trashedUuids.associateWith { false })

        val upcomingNotificationUuids =
            performBlocking(db, true, false, SelectAlarmUuidsBefore(notificationTime)) as List<String>
        processedUuids.putAll(upcomingNotificationUuids.associateWith { false })
        (upcomingNotificationUuids.chunked(999) as ArrayList<List<String>>).forEach { batch ->
            alarmDao.getAlarmEventsByUuids(batch).forEach { alarmTime ->
                val isDirty = alarmDao.isSyncDirty(alarmTime.reminderUuid)
                // The callback receives the record, notificationTime and the dirty flag before the
                // record is written back, and onAlarmTime sees it afterwards.
                onAlarmUpdated.invoke(alarmTime, notificationTime, isDirty)
                (performBlocking(
                    db, false, true,
                    AlarmTimeOrUuidQuery(alarmDao, alarmTime, 0)
                ) as Number).toLong()
                onAlarmTime.invoke(alarmTime)
            }
        }

        val preNotifyUuids = alarmDao.alarmPlaceAdapter?.let { alarmPlaceDao ->
            val currentTimeMillis = System.currentTimeMillis()
            performBlocking(alarmPlaceDao.database, true, false, PreNotifyUuidQuery(currentTimeMillis)
) as List<String>?
        } ?: emptyList()
        val filteredUuids = mutableListOf<String>()
        for (batch in preNotifyUuids.chunked(999) as ArrayList<List<String>>) {
            val preNotifies = alarmDao.alarmPlaceAdapter?.findByReminderUuids(batch) ?: emptyList()
            for (pn in preNotifies) {
                // A pre-notify record is re-inserted only when shouldNotify returns true for the
                // current time; the callback's result must be a Boolean or the cast throws.
                if (shouldNotify.invoke(pn, System.currentTimeMillis()) as Boolean) {
                    alarmDao.alarmPlaceAdapter?.insert(pn)
                    filteredUuids.add(pn.reminderUuid)
                }
            }
        }
        // Every pre-notify uuid is marked false, including those whose record shouldNotify
        // rejected.
        processedUuids.putAll(preNotifyUuids.associateWith { false })

        // -9999 skips the dates refresh
        if (noneTime != -9999L) {
            val dueWithDates =
                performBlocking(
                    datesDatabase, true, false, SelectDueReminderUuids(fromTime, toTime)
                ) as List<String>
            processedUuids.putAll(dueWithDates.associateWith { false })

            dueWithDates.chunked(999).forEach { batch ->
                val datesList = datesDao.getCardDataByUuids(batch as List<String>)
                for (dates in datesList) {
                    // Each Dates record passes through onDatesUpdated, is stored with insertDates,
                    // then goes to onDatesProcessed, in that order.
                    onDatesUpdated.invoke(dates, notificationTime, true, false)
                    datesDao.insertDates(dates)
                    onDatesProcessed.invoke(dates)
                }
            }
        }
        // Values are true only for uuids that no later step returned with false.
        return processedUuids
    }
}
