/*
 * Removes reminders by uuid in a fixed order. Trash entries are written first, then rows with
 * group_type 2 are deleted, then the remaining gear-synced rows are flagged as deleted for gear
 * and graph, and finally the DAO's deleteByUuids runs. The returned total adds up only the delete
 * count and the update count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class ReminderDeleteByUuids(private val database: ReminderDaoImpl, private val uuids: MutableList<String>, private val fromCloudSync: Boolean) : (SQLiteConnection) -> Int {
    override fun invoke(conn: SQLiteConnection): Int {
        var totalUpdated = 0
        database.getTrashDao().insertTrashItems(uuids, 0, System.currentTimeMillis(), "TODO_CLOUD_SYNC", fromCloudSync)

        val currentTimeMillis = System.currentTimeMillis()

        val deleteSql = SqlInClauseBuilder.buildInClause(uuids, StringBuilder("DELETE FROM reminder " +
                "WHERE uuid IN ("), ") AND group_type = 2", "toString(...)")
        // Because the group_type 2 rows are gone by now, the following update can only touch rows
        // of other group types.
        totalUpdated += performBlocking(database.db, false, true, DeleteByIdsCountQuery(deleteSql, uuids)) as Int

        val updateSql = SqlInClauseBuilder.buildInClause(uuids, StringBuilder("UPDATE reminder " +
                "SET is_deleted_for_gear = 1, is_dirty_for_gear = 1, is_deleted_for_graph = 2, is_dirty_for_graph = 0, last_modified_time = ? " +
                "WHERE uuid IN ("), ") AND is_gear_synced = 1", "toString(...)")
        totalUpdated += performBlocking(database.db, false, true, ReminderUpdateByUuids(updateSql, currentTimeMillis, uuids))
        database.deleteByUuids(uuids)

        return totalUpdated
    }
}
