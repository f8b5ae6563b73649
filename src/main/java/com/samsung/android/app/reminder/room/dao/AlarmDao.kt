/*
 * Reads and writes the alarm rows of reminders (alarm_event, location_event and occasion alarms).
 * Each call is one performBlocking run on the Room database. The first flag is read-only and the
 * second opens a transaction, so lookups pass (true, false) and writes pass (false, true), as do
 * getAlarmsByReminderUuids and getOccasionByReminderUuid. Queries with an IN list build their SQL
 * at call time with one placeholder per uuid. The getAll methods split long uuid lists into
 * batches of 999 and join the results. Several callables receive this DAO itself.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime

/**
 * Room-style DAO for alarm tables; every query passes through performBlocking with the flags in read or
 * write order.
 */
class AlarmDao(
    val database: RoomDatabase,
) {
    /**
     * Created together with the DAO, so this and the other val adapters exist before the first
     * query runs.
     */
    val alarmOccasionAdapter: AlarmTimeInsertAdapter =
        AlarmTimeInsertAdapter()

    val locationEventAdapter: LocationEventInsertAdapter =
        LocationEventInsertAdapter()
    val alarmEventAdapter: AlarmTimeUpdateAdapter =
        AlarmTimeUpdateAdapter()
    /**
     * The constructor never sets this; it must be assigned before anything reads it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var alarmTimeAdapter: ReminderDaoBase
    /**
     * Same rule as above: assign it before first use.
     */
    lateinit var alarmPlaceAdapter: AlarmPreNotifyDao
    val alarmPlaceLookup: OccasionInsertAdapter =
        OccasionInsertAdapter()
    val alarmTimeLookup: LocationEventUpdater =
        LocationEventUpdater()
    val alarmEventLookup: AlarmOccasionUpdateAdapter =
        AlarmOccasionUpdateAdapter()

    /**
     * Hands this DAO and the uuid list to UuidTaskQuery inside a write transaction and casts the
     * result to List<Alarm>. getAllAlarmTimesByUuids calls it with batches of at most 999 uuids.
     */
    fun getAlarmsByReminderUuids(reminderUuids: List<String>): List<Alarm> {
        val _result =
            performBlocking(
                database,
                false,
                true,
                UuidTaskQuery(this, reminderUuids, 0)
            ) as List<Alarm>
        return _result
    }

    fun getAlarmEventsByUuids(reminderUuids: List<String>): List<AlarmTime> {
        // appendPlaceholders writes one comma-separated ? per uuid, so three uuids give IN
        // (?,?,?). AlarmTimeQuery receives the same list to bind.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM alarm_event WHERE reminder_uuid IN (")
        val _inputSize = reminderUuids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _result =
            performBlocking(
                database,
                true,
                false,
                AlarmTimeQuery(_sql, reminderUuids)
            ) as List<AlarmTime>
        return _result
    }

    /**
     * Runs DeleteOccasionEvents in its own write transaction and returns nothing, so the caller
     * cannot learn how many rows went.
     */
    fun deleteByReminderUuid(reminderUuid: String) {
        performBlocking(
            database,
            false,
            true,
            DeleteOccasionEvents(reminderUuid)
        )
    }

    /**
     * Passes the extra argument 0 to DeleteLocationEventAction, again in a separate write
     * transaction.
     */
    fun deleteAlarmTimesByReminderUuid(reminderUuid: String) {
        performBlocking(
            database,
            false,
            true,
            DeleteLocationEventAction(reminderUuid, 0)
        )
    }

    /**
     * Each of the three delete methods commits on its own, so calling them one after another gives
     * three transactions rather than one.
     */
    fun deleteLocationEventsByReminderUuid(reminderUuid: String) {
        performBlocking(
            database,
            false,
            true,
            AlarmEventDeleter(reminderUuid)
        )
    }

    /**
     * The cast is to a nullable type, so a null from GetAlarmOccasion comes back as null. Unlike
     * the other single-row getters, this one runs in a write transaction and passes this DAO.
     */
    fun getOccasionByReminderUuid(reminderUuid: String): AlarmOccasion? =
        performBlocking(
            database,
            false,
            true,
            GetAlarmOccasion(this, reminderUuid)
        ) as AlarmOccasion?

    fun getPlaceByReminderUuid(reminderUuid: String): AlarmPlace? =
        performBlocking(
            database,
            true,
            false,
            LocationEventAlarmByReminderQuery(reminderUuid)
        ) as AlarmPlace?

    fun getLocationEventsByUuids(reminderUuids: List<String>): List<AlarmPlace> {
        // Same placeholder building as getAlarmEventsByUuids, but on location_event, with
        // LoadAlarmPlacesByUuids binding the uuids.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM location_event WHERE reminder_uuid IN (")
        val _inputSize = reminderUuids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _result =
            performBlocking(
                database,
                true,
                false,
                LoadAlarmPlacesByUuids(_sql, reminderUuids)
            ) as List<AlarmPlace>
        return _result
    }

    /**
     * Read-only single-row lookup; a missing row comes through as null through the nullable cast.
     */
    fun getTimeByReminderUuid(reminderUuid: String): AlarmTime? =
        performBlocking(
            database,
            true,
            false,
            AlarmEventByReminderQuery(reminderUuid)
        ) as AlarmTime?

    fun getUpcomingAlarms(): List<String> =
        performBlocking(
            database,
            true,
            false,
            SelectDueReminderUuids2(System.currentTimeMillis())
        ) as List<String>


    /**
     * The result is read as a Number and narrowed with toInt, so the callable may yield either
     * Long or Int.
     */
    fun getCountByUuid(uuid: String): Int =
        (performBlocking(
            database,
            true,
            false,
            ItemStatusByUuidQuery(uuid)
        ) as Number).toInt()

    // Queries the uuids batch by batch and collects all results
    fun getAllAlarmTimesByUuids(reminderUuidList: List<String>): ArrayList<Alarm> {
        // chunked(999) keeps each IN list within SQLite's classic 999-parameter limit. For
        // example, 2,500 uuids give batches of 999, 999 and 502. An empty list runs no query and
        // returns an empty list.
        val result = ArrayList<Alarm>()
        for (uuidList in reminderUuidList.chunked(999) as ArrayList<List<String>>) {
            result.addAll(getAlarmsByReminderUuids(uuidList))
        }
        return result
    }

    // Queries the uuids batch by batch and collects all results
    fun getAllLocationEventsByUuids(reminderUuidList: List<String>): ArrayList<AlarmPlace> {
        val result = ArrayList<AlarmPlace>()
        // Same 999 batching; results are appended batch after batch.
        for (uuidList in reminderUuidList.chunked(999) as ArrayList<List<String>>) {
            result.addAll(getLocationEventsByUuids(uuidList))
        }
        return result
    }

    // Queries the uuids batch by batch and collects all results
    fun getAllAlarmEventsByUuids(reminderUuidList: List<String>): ArrayList<AlarmTime> {
        val result = ArrayList<AlarmTime>()
        // Same 999 batching, so no single alarm_event query exceeds 999 placeholders.
        for (uuidList in reminderUuidList.chunked(999) as ArrayList<List<String>>) {
            result.addAll(getAlarmEventsByUuids(uuidList))
        }
        return result
    }

    /**
     * Counts alarm_event rows joined to their reminder where alert_time or remind_time lies in the
     * half-open range [startTime, endTime). The item_status must be in types and no deleted flag
     * may be set. With startTime 1000 and endTime 2000, an alert_time of 2000 is outside but a
     * remind_time of 1999 is inside.
     */
    fun countAlarmsInRange(
        startTime: Long,
        endTime: Long,
        types: List<Int>?,
    ): Long {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT count(*) ")
        _stringBuilder.append("FROM alarm_event,reminder ")
        _stringBuilder.append("WHERE reminder_uuid = uuid ")
        _stringBuilder.append("AND ((alert_time >= ? AND alert_time < ?) OR (remind_time >= ? AND remind_time < ?)) ")
        _stringBuilder.append("AND item_status IN (")
        // A null types still writes one placeholder, so the IN list is never left empty. The four
        // time placeholders come before it, and CountByTimeRangeAndTypes receives types as given.
        val _inputSize = types?.size ?: 1
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        val _sql = _stringBuilder.toString()
        return (performBlocking(
            database,
            true,
            false,
            CountByTimeRangeAndTypes(_sql, startTime, endTime, types)
        ) as Number).toLong()
    }

    /**
     * The callable's result is read as a Number and widened with toLong.
     */
    fun insertAlarm(alarm: Alarm): Long =
        (performBlocking(
            database,
            false,
            true,
            InsertAlarmCallable(this, alarm)
        ) as Number).toLong()

    /**
     * True only when GroupTypeQuery yields exactly 2; any other value, such as 0 or 1, gives
     * false.
     */
    fun isSyncDirty(uuid: String): Boolean =
        (performBlocking(
            database,
            true,
            false,
            GroupTypeQuery(uuid)
        ) as Number).toInt() == 2

    /**
     * Accepts a null alarm and passes it to AlarmInserter unchanged, in a write transaction.
     */
    fun saveAlarm(alarm: Alarm?): Long =
        (performBlocking(
            database,
            false,
            true,
            AlarmInserter(this, alarm)
        ) as Number).toLong()

    /**
     * Number of alarm_event (time alarm) rows of the given reminders; one placeholder per uuid.
     */
    fun getAlarmEventsCount(reminderUuids: List<String>): Int {
        // performBlocking's result is returned as Int by type inference rather than through a
        // Number cast.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT count(*) FROM alarm_event WHERE reminder_uuid IN (")
        appendPlaceholders(_stringBuilder, reminderUuids.size)
        _stringBuilder.append(")")
        return performBlocking(
            database,
            true,
            false,
            CountByStringArgsQuery(_stringBuilder.toString(), reminderUuids)
        )
    }

    /**
     * Place alarms of the given reminders that are still active (event_status 1), i.e. the ones
     * with a registered geofence.
     */
    fun getActiveAlarmPlaces(reminderUuids: List<String>): List<AlarmPlace> {
        // LoadAlarmPlacesByUuids is given the SQL string, so the event_status filter lives only in
        // the text built here.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM location_event WHERE event_status = 1 AND reminder_uuid IN (")
        appendPlaceholders(_stringBuilder, reminderUuids.size)
        _stringBuilder.append(")")
        return performBlocking(
            database,
            true,
            false,
            LoadAlarmPlacesByUuids(_stringBuilder.toString(), reminderUuids)
        )
    }

    /**
     * Active occasion alarms of the given reminders, each as its concrete occasion type.
     */
    fun getAlarmOccasions(reminderUuids: List<String>): List<AlarmOccasion> =
        performBlocking(
            database,
            true,
            false,
            OccasionQuery(this, reminderUuids, 0)
        ) as List<AlarmOccasion>

    /** Number of place alarms still active (event_status 1); above zero means one is registered. */
    fun hasActivePlaceAlarm(): Int =
        (performBlocking(database, true, false, LocationEventCountQuery2()) as Number).toInt()

    /** Active place alarms, or when there are none the active occasion alarms (RoomTaskCallable 0). */
    fun hasActivePlaceAndOccasion(): Int =
        (performBlocking(database, true, false, RoomTaskCallable(this, 0)) as Number).toInt()

    companion object {
        // Callable from Java as a static method. Removes, in place, every entry equal to some
        // alarm's reminderUuid, all occurrences included. For example, [a, b, a, c] with one alarm
        // for a becomes [b, c].
        @JvmStatic
        fun removeAlarmReminderUuids(
            reminderUuids: ArrayList<String?>,
            alarms: List<Alarm>,
        ) {
            val alarmReminderUuids = alarms.map { it.reminderUuid }
            reminderUuids.removeAll(alarmReminderUuids)
        }
    }
}
