/*
 * Copies one reminder row into reminder_trash through a single INSERT ... SELECT, adding trash
 * bookkeeping columns and a snapshot of its space. The space fields come from space_category when
 * that space exists there, otherwise from space_category_trash, otherwise from fixed defaults.
 * Five placeholders are bound in SQL order, and the statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class InsertReminderTrashAction(val relatedUuid: String?, val star: Long, val uuid: String) :
    (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _stmt: SQLiteStatement =
            (connection as SQLiteConnection).prepare("INSERT OR IGNORE INTO reminder_trash (uuid, cloud_uuid, calendar_uuid, graph_uuid, event_type, item_status, item_color, title, icon, time_created, last_modified_time, main_image_name, main_image_type, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, cloud_synced_account, group_id, is_dirty_for_group_share, is_deleted_for_group_share, space_id, group_type, completed_time, favorite, weight, search_title, type, trash_type, inserted_time, related_uuid, space_name, space_type, space_is_owned_by_me, space_members_count, space_color, space_icon_index, space_pin, deleted_from) SELECT reminder.uuid, reminder.cloud_uuid, reminder.calendar_uuid, reminder.graph_uuid, reminder.event_type, reminder.item_status, reminder.item_color, reminder.title, reminder.icon, reminder.time_created, reminder.last_modified_time, reminder.main_image_name, reminder.main_image_type, reminder.is_deleted_for_gear, reminder.is_gear_synced, reminder.is_dirty_for_gear, reminder.is_deleted_for_cloud, reminder.is_cloud_synced, reminder.is_dirty_for_cloud, reminder.is_deleted_for_graph, reminder.is_graph_synced, reminder.is_dirty_for_graph, reminder.cloud_synced_account, reminder.group_id, reminder.is_dirty_for_group_share, reminder.is_deleted_for_group_share, reminder.space_id, reminder.group_type, reminder.completed_time, reminder.favorite, reminder.weight, reminder.search_title, reminder.type, ?, ?, ?, IFNULL(IFNULL(space_category.name, space_category_trash.name), 'LOCAL_SPACE'), IFNULL(IFNULL(space_category.type, space_category_trash.type), 0), IFNULL(IFNULL(space_category.is_owned_by_me, space_category_trash.is_owned_by_me), 1), IFNULL(IFNULL(space_category.membersCount, space_category_trash.membersCount), 0), IFNULL(IFNULL(space_category.category_color, space_category_trash.category_color), 0), IFNULL(IFNULL(space_category.icon_index, space_category_trash.icon_index), 0), IFNULL(IFNULL(space_category.pin, space_category_trash.pin), 0), ? FROM reminder LEFT JOIN space_category ON reminder.space_id = space_category.space_id LEFT JOIN space_category_trash ON reminder.space_id = space_category_trash.space_id WHERE uuid IN (?)")
        try {
            var _argIndex: Int = 1
            // Slots 1 to 3 fill trash_type, inserted_time and related_uuid, the three placeholders
            // right after reminder.type; trash_type is always 1 here.
            _stmt.bindLong(_argIndex, 1)
            _argIndex = 2
            _stmt.bindLong(_argIndex, star)
            _argIndex = 3
            val _tmpRelatedUuid: String? = relatedUuid
            if (_tmpRelatedUuid == null) {
                // A null relatedUuid is stored as SQL NULL.
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpRelatedUuid)
            }
            _argIndex = 4
            // Slot 4 fills deleted_from, the placeholder after the space columns.
            _stmt.bindText(_argIndex, "REMINDER_COMP")
            _argIndex = 5
            // Slot 5 is the single value inside IN (?), so exactly one uuid is matched per call.
            _stmt.bindText(_argIndex, uuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
