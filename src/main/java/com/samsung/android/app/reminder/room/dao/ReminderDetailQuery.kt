/*
 * Collects what is needed to register alarms into one RegisterAlarmResult by running a fixed
 * sequence of steps, each gated by a constructor flag. The steps run one after another through
 * performBlocking, mostly as writable transactions on dao.database, so each step runs after the
 * writes of the steps before it. The conn argument is never used. A step whose flag is off leaves
 * an empty map or nulls in its slots of the result. The five callbacks go to
 * SnoozeRefreshTransaction, and onDates is also called here directly.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates

class ReminderDetailQuery(
    private val dao: AlarmDao,
    private val reminderSource: CardDataDao,
    private val skipMapQuery: Boolean,
    private val refreshDates: Boolean,
    private val hasAlarm: Boolean,
    private val includeGroups: Boolean,
    private val groupFlag: Boolean,
    private val includeTasks: Boolean,
    private val taskFlag: Boolean,
    private val hasPreNotify: Boolean,
    private val clearFlag: Boolean,
    private val fromTime: Long,
    private val toTime: Long,
    private val dayStart: Long,
    private val notifyTime: Long,
    private val preNotifyTime: Long,
    private val dayEnd: Long,
    private val onAlarm: (AlarmTime, Long, Boolean) -> Any?,
    private val onTime: (Dates, Long, Boolean, Boolean) -> Any?,
    private val onNotify: (AlarmPreNotify, Long) -> Any?,
    private val onList: (AlarmTime) -> Any?,
    private val onDates: (Dates) -> Any?,

) : (SQLiteConnection) -> RegisterAlarmResult {

    override fun invoke(conn: SQLiteConnection): RegisterAlarmResult {
        val db = dao.database
        // skipMapQuery replaces the SnoozeRefreshTransaction run, and the map it returns, with an
        // empty map; every other step is still decided by its own flag.
        val queryMap: Map<*, *> = if (skipMapQuery) emptyMap<Any?, Any?>() else {
            performBlocking(
                db,
                false,
                true,
                SnoozeRefreshTransaction(
                    dao,
                    reminderSource,
                    fromTime,
                    toTime,
                    dayStart,
                    dayEnd,
                    onAlarm,
                    onTime,
                    onNotify,
                    onList,
                    onDates,
                ),
            ) as Map<*, *>
        }

        // With refreshDates, UpdateNotificationTimes writes first. DatesNotDoneQuery then reads
        // read-only from reminderSource.database, and onDates is called once for each returned
        // item, in list order.
        if (refreshDates) {
            performBlocking(
                db,
                false,
                true,
                UpdateNotificationTimes(dao, reminderSource, dayStart, dayEnd),
            )
            val uncompleted =
                performBlocking(
                    reminderSource.database,
                    true,
                    false,
                    DatesNotDoneQuery(),
                ) as List<Dates>
            for (item in uncompleted) {
                onDates(item)
            }
        }

        // Each loader returns a pair of a next value and a list, which is destructured here. When
        // the step is disabled, both parts are null.
        val (nextAlarmTime, nextAlarmName) = if (hasAlarm) {
            performBlocking(
                db,
                false,
                true,
                AlarmTimeLoader(dao),
            ) as Pair<AlarmTime?, List<*>?>
        } else {
            Pair<AlarmTime?, List<*>?>(null, null)
        }

        // The pre-notify pair loads when either hasAlarm or hasPreNotify is set, whereas the
        // next-alarm pair and earliestAlarm need hasAlarm.
        val (nextPrenotifyTime, nextPrenotifyName) = if (hasAlarm || hasPreNotify) {
            performBlocking(
                db,
                false,
                true,
                NextAlarmPreNotifyPair(dao),
            ) as Pair<AlarmPreNotify?, List<*>?>
        } else {
            Pair<AlarmPreNotify?, List<*>?>(null, null)
        }

        val earliestAlarm =
            if (hasAlarm) {
                performBlocking(
                    db,
                    false,
                    true,
                    EarliestAlarmFinder(dao),
                ) as Alarm?
            } else {
                null
            }

        // includeGroups and includeTasks only decide whether these steps run; groupFlag and
        // taskFlag are passed on to the steps unchanged.
        val groupAlarm =
            if (includeGroups) {
                performBlocking(
                    db,
                    false,
                    true,
                    AlarmPlaceGeofenceUpdater(dao, groupFlag),
                ) as List<*>?
            } else {
                null
            }

        val taskAlarm =
            if (includeTasks) {
                performBlocking(
                    db,
                    false,
                    true,
                    OccasionEventUpdater(dao, taskFlag),
                ) as List<*>?
            } else {
                null
            }

        // DatesActivationTask runs after the alarm, group and task steps and before the pre-notify
        // date queries below.
        if (clearFlag) {
            performBlocking(
                db,
                false,
                true,
                DatesActivationTask(dao, reminderSource),
            )
        }

        // The two pre-notify queries use different times: notifyTime for DatesWithRelatedQuery and
        // preNotifyTime for NextStartTimeQuery.
        val (nextDatePrenotifyTime, nextDatePrenotifyCache) = if (hasPreNotify) {
            performBlocking(
                db,
                false,
                true,
                DatesWithRelatedQuery(dao, reminderSource, notifyTime),
            ) as Pair<Dates?, List<*>?>
        } else {
            Pair<Dates?, List<*>?>(null, null)
        }

        val (nextRelativePrenotifyTime, nextRelativePrenotifyCache) = if (hasPreNotify) {
            performBlocking(
                db,
                false,
                true,
                NextStartTimeQuery(dao, reminderSource, preNotifyTime),
            ) as Pair<Long?, List<*>?>
        } else {
            Pair<Long?, List<*>?>(null, null)
        }

        // Called directly rather than through performBlocking.
        val datesCache = if (hasPreNotify) {
            CardDataDao.queryDatesAtCurrentTime(reminderSource)
        } else {
            null
        }

        // Values are passed by position, so this order must match RegisterAlarmResult's
        // constructor.
        return RegisterAlarmResult(
            queryMap,
            nextAlarmTime,
            nextAlarmName,
            nextPrenotifyTime,
            nextPrenotifyName,
            earliestAlarm,
            groupAlarm,
            taskAlarm,
            nextDatePrenotifyTime,
            nextDatePrenotifyCache,
            nextRelativePrenotifyTime,
            nextRelativePrenotifyCache,
            datesCache,
        )
    }
}
