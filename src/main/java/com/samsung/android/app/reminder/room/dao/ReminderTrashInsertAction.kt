/*
 * Copies reminders into reminder_trash from a connection callback, but only when isFiltered is
 * set. The uuids are first narrowed by filterActiveUuids and then split into chunks of 999. Each
 * chunk runs DeleteReminderTrashChunks, the copying INSERT, markTrashedItems and
 * MoveRemindersToTrash in that order before the next chunk starts. The three performBlocking steps
 * run as writes inside a transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class ReminderTrashInsertAction(
    val dao: TrashReader,
    val uuidList: List<String>,
    val trashType: Int,
    val deletedTime: Long,
    val deletedFrom: String,
    val isFiltered: Boolean,
) : (SQLiteConnection) -> Unit {

    override operator fun invoke(connection: SQLiteConnection) {

        // When isFiltered is false, nothing is written, whatever uuidList holds.
        if (isFiltered) {
            // The filter gets a mutable copy of uuidList. The chunks come from its result, so
            // 2,500 remaining uuids give chunks of 999, 999 and 502, and an empty result skips the
            // loop.
            val chunkedUuids: List<List<String>> = dao.filterActiveUuids(uuidList.toMutableList()).chunked(999)
            // Each chunk is copied into reminder_trash together with its space details
            for (chunkedUuid in chunkedUuids) {
                // This step runs before the copy of the same chunk. The copy uses INSERT OR
                // IGNORE, so a conflicting row still in reminder_trash would make the copy skip
                // that reminder.
                performBlocking(dao.database, false, true, DeleteReminderTrashChunks(dao, chunkedUuid, trashType))

                // The LEFT JOINs keep reminders that have no space row. Each space_* column takes
                // the space_category value first, then the space_category_trash value, then a
                // fixed default: 'LOCAL_SPACE' for the name, 1 for is_owned_by_me and 0 for the
                // rest. The three ? outside the IN list fill trash_type, inserted_time and
                // deleted_from.
                val query = SqlInClauseBuilder.buildInClause(
                    chunkedUuid,
                    StringBuilder("INSERT OR IGNORE INTO reminder_trash (uuid, cloud_uuid, calendar_uuid, graph_uuid, event_type, item_status, item_color, title, icon, time_created, last_modified_time, main_image_name, main_image_type, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, cloud_synced_account, group_id, is_dirty_for_group_share, is_deleted_for_group_share, space_id, group_type, completed_time, favorite, weight, search_title, type, trash_type, inserted_time, space_name, space_type, space_is_owned_by_me, space_members_count, space_color, space_icon_index, space_pin, deleted_from) SELECT reminder.uuid, reminder.cloud_uuid, reminder.calendar_uuid, reminder.graph_uuid, reminder.event_type, reminder.item_status, reminder.item_color, reminder.title, reminder.icon, reminder.time_created, reminder.last_modified_time, reminder.main_image_name, reminder.main_image_type, reminder.is_deleted_for_gear, reminder.is_gear_synced, reminder.is_dirty_for_gear, reminder.is_deleted_for_cloud, reminder.is_cloud_synced, reminder.is_dirty_for_cloud, reminder.is_deleted_for_graph, reminder.is_graph_synced, reminder.is_dirty_for_graph, reminder.cloud_synced_account, reminder.group_id, reminder.is_dirty_for_group_share, reminder.is_deleted_for_group_share, reminder.space_id, reminder.group_type, reminder.completed_time, reminder.favorite, reminder.weight, reminder.search_title, reminder.type, ?, ?, IFNULL(IFNULL(space_category.name, space_category_trash.name), 'LOCAL_SPACE'), IFNULL(IFNULL(space_category.type, space_category_trash.type), 0), IFNULL(IFNULL(space_category.is_owned_by_me, space_category_trash.is_owned_by_me), 1), IFNULL(IFNULL(space_category.membersCount, space_category_trash.membersCount), 0), IFNULL(IFNULL(space_category.category_color, space_category_trash.category_color), 0), IFNULL(IFNULL(space_category.icon_index, space_category_trash.icon_index), 0), IFNULL(IFNULL(space_category.pin, space_category_trash.pin), 0), ? FROM reminder LEFT JOIN space_category ON reminder.space_id = space_category.space_id LEFT JOIN space_category_trash ON reminder.space_id = space_category_trash.space_id WHERE uuid IN ("),
                    ")",
                    "toString(...)",
                )
                performBlocking(dao.database, false, true, UpdateEventsByUuids(query, trashType, deletedTime, deletedFrom, chunkedUuid))
                // This call sits between the copy and MoveRemindersToTrash, and unlike them it is
                // not wrapped in performBlocking.
                dao.markTrashedItems(chunkedUuid.toMutableList())
                performBlocking(dao.database, false, true, MoveRemindersToTrash(dao, chunkedUuid))
            }
        }
    }
}
