/*
 * Copies the space_category rows of the given space ids that are not marked deleted for cloud into
 * space_category_trash. The ids are split into chunks, and each chunk gets its own INSERT ...
 * SELECT, which is run through performBlocking on database.database. The passed connection is
 * never used for SQL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

/**
 * 将指定空间中未删除的分类复制到 space_category_trash，enabled 为 false 时不做任何事。
 * */
class SpaceCategoryTrashInserter(
    val database: TrashReader,
    val uuidList: List<String>,
    val enabled: Boolean
) : (Any?) -> Any {
    /**
     * When enabled is false, no SQL runs at all, although the argument is still cast to
     * SQLiteConnection first.
     */
    override fun invoke(p1: Any?): Any {
        p1 as SQLiteConnection
        if (enabled) {
            @Suppress("UNCHECKED_CAST")
            val chunks =
                uuidList.filterNotNull().chunked(999) as List<List<String>>
            chunks.map { subList ->
                val first = "INSERT OR IGNORE INTO space_category_trash " +
                        "(space_id, group_id, type, name, color, visible, contents_update_time, is_owned_by_me, membersCount, status, extra_info, " +
                        "mod_timestamp, order_index, category_color, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud) " +
                        "SELECT space_id, group_id, type, name, color, visible, contents_update_time, is_owned_by_me, membersCount, status, extra_info, " +
                        "mod_timestamp, order_index, category_color, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud " +
                        "FROM space_category WHERE is_deleted_for_cloud = 0 AND space_id IN ("
                val sql = SqlInClauseBuilder.buildInClause(
                    subList,
                    StringBuilder(first),
                    ")",
                    "toString(...)"
                )
                val db = database.database
                // The two flags ask for a writable connection inside a transaction, and the map
                // result is discarded.
                performBlocking(db, false, true, StringArgsExecutor(sql, subList))
                Unit
            }
        }
        return Unit
    }

}
