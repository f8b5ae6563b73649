/*
 * Reads and writes alarm_pre_notify rows through the Room database by handing small task objects
 * to performBlocking. Writes (InsertAlarmPreNotify, DeleteAlarmPreNotify) run with the transaction
 * flag set. Reads run read-only, with an IN clause that has one placeholder per uuid, and the
 * single-uuid lookup reuses the list form.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.alarm.AlarmQueryFunction
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class AlarmPreNotifyDao(val database: RoomDatabase) {

    val insertAdapter = AlarmPreNotifyInsertAdapter()

    fun insert(notification: AlarmPreNotify): Long {
        // The task's result arrives untyped, so it is cast to Number before widening to Long.
        return (performBlocking(database, false, true, InsertAlarmPreNotify(this, notification)) as Number).toLong()
    }

    fun findByReminderUuid(reminderUuid: String): List<AlarmPreNotify> {
        // The rows of one reminder (AlarmQueryFunction kind 1 reads only their _id values).
        return findByReminderUuids(listOf(reminderUuid))
    }

    fun deleteByReminderUuid(reminderUuid: String) {
        performBlocking(database, false, true, DeleteAlarmPreNotify(reminderUuid))
    }

    fun findByReminderUuids(uuids: List<String>): List<AlarmPreNotify> {
        // one placeholder per uuid, then the closing parenthesis
        val sql = StringBuilder()
            .append("SELECT * FROM alarm_pre_notify WHERE reminder_uuid IN (")
            .let { SqlInClauseBuilder.buildInClause(uuids, it, ")", "toString(...)") }
        return performBlocking(database, true, false, AlarmPreNotifyByUuids(sql, uuids)) as List<AlarmPreNotify>
    }
}
