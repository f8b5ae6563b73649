/*
 * Loads reminders for a list of uuids in batches, skipping rows flagged deleted for cloud, gear,
 * graph or group share, then calls saveRelatedData on each result. Each batch builds its own IN
 * clause and runs a ReminderListQuery through performBlocking on the DAO's database as a read-only
 * call without a transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderListByUuidQuery(
    val dao: ReminderDaoImpl,
    val reminderUuidList: List<String>
) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        // At most 999 uuids go into one IN clause; 2500 uuids give batches of 999, 999 and 502,
        // and an empty list runs no query.
        val chunkedByInQueryLimit = reminderUuidList.chunked(999)
        val result = ArrayList<Reminder>()
        val iterator = chunkedByInQueryLimit.iterator()
        while (iterator.hasNext()) {
            val chunk = iterator.next() as List<String>
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                StringBuilder("SELECT * FROM reminder WHERE uuid IN ("),
                ") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0",
                "toString(...)"
            )
            val connectionFunction = ReminderListQuery(
                sql,
                chunk
            )
            val room_database: RoomDatabase = dao.db
            result.addAll(
                performBlocking(
                    room_database,
                    true,
                    false,
                    connectionFunction
                ) as List<Reminder>
            )
        }
        // Related data is saved only after every batch has been read.
        for (next in result) {
            dao.saveRelatedData(next)
        }
        return result
    }
}
