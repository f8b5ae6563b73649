/*
 * Removes social-synced reminders by uuid and returns how many were affected. It first records
 * every uuid in the trash with reason SOCIAL_CLOUD_SYNC. Then it deletes the group_type 1 rows
 * with no pending gear delete, adds the count from markDeletedForGear and finally calls
 * deleteByUuids.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class DeleteSocialSyncedReminders(
    val database: ReminderDaoImpl,
    val uuids: List<String>,
    val notifyCloud: Boolean
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        p1 as SQLiteConnection
        val trashDao = database.getTrashDao()
        val currentTimeMillis = System.currentTimeMillis()
        trashDao.insertTrashItems(uuids.toMutableList(), 
0, currentTimeMillis, "SOCIAL_CLOUD_SYNC", notifyCloud)
        val currentTimeMillis1 = System.currentTimeMillis()
        // Only reminders that are not waiting for a pending gear delete are removed directly
        val sql = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder("DELETE FROM reminder WHERE uuid IN ("),
            ") AND (is_gear_synced = 0 OR (is_gear_synced = 1 AND is_deleted_for_gear = 2)) AND group_type = 1",
            "toString(...)"
        )
        // Runs the DELETE through Room's performBlocking as a write (isReadOnly false) inside a
        // transaction. The result comes back as Any, so it is cast to Number.
        val deletedCount = (performBlocking(
            database.db,
            false,
            true,
            ExecuteUpdateCount(sql, uuids)
        ) as Number).toInt()
        // Example: 2 rows deleted directly plus 3 marked for gear returns 5.
        val deleteCount = database.markDeletedForGear(uuids, currentTimeMillis1) + deletedCount
        database.deleteByUuids(uuids)
        return deleteCount
    }
}
