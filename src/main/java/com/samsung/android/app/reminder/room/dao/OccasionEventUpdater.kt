/*
 * Loads alarm occasions in a write transaction. When asked to, it then copies each occasion_event
 * row's _id into occasion_event_info1 for every listed reminder uuid. The occasions are returned
 * either way.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class OccasionEventUpdater(
    val dao: AlarmDao,
    val shouldUpdate: Boolean
) : (SQLiteConnection) -> List<AlarmOccasion> {

    override fun invoke(connection: SQLiteConnection): List<AlarmOccasion> {
        val roomDatabase = dao.database
        val list = performBlocking(roomDatabase, false, true, ConcreteAlarmOccasionsQuery(dao)) as List<AlarmOccasion>
        // Skipping an empty list also avoids building an IN clause with no values.
        if (list.isNotEmpty() && shouldUpdate) {
            val reminderUuids = (list.map { it.reminderUuid }).toList()
            // The IN clause is assembled from the uuid list, which CategoryNoticeAction then
            // receives along with the SQL.
            val sql = SqlInClauseBuilder.buildInClause(
                reminderUuids,
                StringBuilder("UPDATE occasion_event SET occasion_event_info1 = _id WHERE reminder_uuid IN ("),
                ")",
                "toString(...)"
            )
            performBlocking(roomDatabase, false, true, CategoryNoticeAction(sql, reminderUuids, 0))
        }
        return list
    }
}
