/*
 * Splits the uuids into chunks and runs one read-only select per chunk through performBlocking on
 * the dao's database. Each chunk's space ids are appended to one shared result list, in chunk
 * order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

/**
 * Collects the space ids of the non-deleted group type 1 reminders with the given uuids,
 * running one query per uuid list.
 */
class SpaceIdsByReminderUuids(
    val dao: ReminderDaoImpl,
    val uuids: List<String>
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        // Each chunk holds at most 999 uuids, so no query has more placeholders than that; for
        // example, 2500 uuids run as 999, 999 and 502.
        val uuidLists = uuids.chunked(999)
        val result = mutableListOf<String>()
        uuidLists.forEach { reminderUuidList ->
            val sqlBuilder = StringBuilder()
            sqlBuilder.append("SELECT DISTINCT space_id FROM reminder WHERE uuid IN (")
            appendPlaceholders(sqlBuilder, reminderUuidList.size)
            sqlBuilder.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND group_type = 1")
            val sql = sqlBuilder.toString()
            val loaded = performBlocking(
                dao.db,
                true,
                false,
                StringArgsIdListQuery(sql = sql, args = reminderUuidList)
            )
            (loaded as List<String>).toCollection(result)
        }
        // DISTINCT applies only within a chunk, so the same space id can appear once per chunk
        // that contains it.
        return result
    }
}
