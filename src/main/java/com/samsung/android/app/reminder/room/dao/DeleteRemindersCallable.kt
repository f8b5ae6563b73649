/*
 * Deletes a batch of reminders by uuid in stages: trash copies first, then hard deletes of rows no
 * sync target still needs, then flag updates that queue the rest for cloud and group-share
 * deletion. Each stage is its own performBlocking call. The returned int sums the rows deleted or
 * updated by the reminder statements.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders

class DeleteRemindersCallable(
    val dao: ReminderDaoImpl,
    val uuids: List<String>,
    val isSyncFromCloud: Boolean
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        // Runs before any reminder row is deleted, so the rows still exist when the trash entries
        // are requested.
        dao.getTrashDao()
            .insertTrashItems(uuids.toMutableList(), 0, System.currentTimeMillis(), "TIZEN_WATCH", isSyncFromCloud)
        val dateTime: Long = System.currentTimeMillis()
        // Only rows that are unsynced or already marked 2 for cloud, and also unshared or already
        // marked 2 for group share, are removed outright.
        var rowCount: Int = (performBlocking(
            dao.db, false, true, StringListUpdate(
                SqlInClauseBuilder.buildInClause(
                    uuids,
                    StringBuilder("DELETE FROM reminder WHERE uuid IN (SELECT uuid FROM reminder LEFT JOIN group_share ON uuid = reminder_uuid WHERE uuid IN ("),
                    ") AND ((is_cloud_synced = 0 OR (is_cloud_synced = 1 AND is_deleted_for_cloud = 2)) AND ((shared_item_id IS NULL OR shared_item_id = '') OR (shared_item_id IS NOT NULL AND is_deleted_for_group_share = 2))))",
                    "toString(...)"
                ), uuids
            )
        ) as Number).toInt()
        val contentsDao = dao.getContentsDao()
        // Unshared group_share rows are deleted too, but their count is not added to rowCount.
        performBlocking(
            contentsDao.database, false, true, StringArgsUpdate(

                SqlInClauseBuilder.buildInClause(
                    uuids,
                    StringBuilder("DELETE FROM group_share WHERE reminder_uuid IN ("),
                    ") AND (shared_item_id IS NULL OR shared_item_id = '')",
                    "toString(...)"
                ), uuids
            )
        )
        val builder = StringBuilder()
        builder.append("UPDATE reminder SET is_deleted_for_gear = 2, is_dirty_for_gear = 0, is_deleted_for_cloud = 1, is_dirty_for_cloud = 1, last_modified_time = ? WHERE uuid IN (")
        appendPlaceholders(builder, uuids.size)
        // Placeholder 1 is dateTime and the uuids fill the slots after it, so 3 uuids give 4
        // slots.
        val cloudUpdateSql: String = builder.append(") AND is_cloud_synced = 1").toString()
        rowCount += (performBlocking(
            dao.db, false, true, CountWithIds(
                cloudUpdateSql, dateTime, uuids
            )
        ) as Number).toInt()
        // dateTime is reused so both updates stamp the same time; a row that matches both updates
        // adds 2 to rowCount.
        rowCount += (performBlocking(
            dao.db,
            false,
            true,
            ReminderCountByUuidsQuery(
                SqlInClauseBuilder.buildInClause(
                    uuids,
                    StringBuilder("UPDATE reminder SET is_deleted_for_gear = 2, is_dirty_for_gear = 0, is_deleted_for_group_share = 1, is_dirty_for_group_share = 1, last_modified_time = ? WHERE uuid IN ("),
                    ") AND group_type = 1",
                    "toString(...)"
                ), dateTime, uuids
            )
        ) as Number).toInt()
        dao.deleteByUuids(uuids)
        return rowCount
    }
}
