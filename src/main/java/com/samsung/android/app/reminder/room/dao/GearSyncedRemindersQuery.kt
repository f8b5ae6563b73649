/*
 * Collects reminder rows due for gear sync into a list of Reminder objects, oldest modification
 * first, at most 1000 per call. invoke needs a SQLiteConnection. It binds sinceTime, resolves
 * every column index by name, then steps through the rows and copies each into a Reminder.
 * Thirteen values go to the Reminder constructor, and the rest are set as properties afterwards.
 * The statement is closed in finally, and zero matches yields an empty list rather than null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The declared return type is non-null Any, and the value returned is always the
 * MutableList<Reminder> built below.
 */
class GearSyncedRemindersQuery(private val sinceTime: Long) : (Any?) -> Any {
    
    override fun invoke(connection: Any?): Any {
        val conn = connection as SQLiteConnection
        // A row qualifies when group_type < 2 and either is_dirty_for_gear = 1, whatever its time,
        // or it was modified after sinceTime with matching flags. Matching flags means
        // is_gear_synced 1 with is_deleted_for_gear not 2, or is_gear_synced 0 with
        // is_deleted_for_gear not 0. Example with sinceTime 100: a row modified at 150 with
        // is_gear_synced 0 and is_deleted_for_gear 1 is returned. The same row with
        // is_deleted_for_gear 0 comes back only if is_dirty_for_gear is 1.
        val sql = "SELECT * FROM reminder WHERE (last_modified_time > ? AND ((is_gear_synced = 1 AND is_deleted_for_gear != 2) OR (is_gear_synced = 0 AND is_deleted_for_gear != 0)) AND group_type < 2) OR (is_dirty_for_gear = 1 AND group_type < 2) ORDER BY last_modified_time ASC LIMIT 1000"
        val statement = conn.prepare(sql)
        val list = mutableListOf<Reminder>()
        
        try {
            // The single placeholder is the last_modified_time bound; the dirty branch of the
            // WHERE clause does not depend on it.
            statement.bindLong(1, sinceTime)
            // Every index is resolved before the first step, so a missing column throws here. The
            // finally block still closes the statement.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
            val _cursorIndexOfCloudUuid = getColumnIndexOrThrow(statement, "cloud_uuid")
            val _cursorIndexOfCalendarUuid = getColumnIndexOrThrow(statement, "calendar_uuid")
            val _cursorIndexOfGraphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
            val _cursorIndexOfEventType = getColumnIndexOrThrow(statement, "event_type")
            val _cursorIndexOfItemStatus = getColumnIndexOrThrow(statement, "item_status")
            val _cursorIndexOfItemColor = getColumnIndexOrThrow(statement, "item_color")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfIconImage = getColumnIndexOrThrow(statement, "icon")
            val _cursorIndexOfTimeCreated = getColumnIndexOrThrow(statement, "time_created")
            val _cursorIndexOfLastModifiedTime = getColumnIndexOrThrow(statement, "last_modified_time")
            val _cursorIndexOfMainImageName = getColumnIndexOrThrow(statement, "main_image_name")
            val _cursorIndexOfMainImageType = getColumnIndexOrThrow(statement, "main_image_type")
            val _cursorIndexOfDeletedForGear = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val _cursorIndexOfGearSynced = getColumnIndexOrThrow(statement, "is_gear_synced")
            val _cursorIndexOfDirtyForGear = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val _cursorIndexOfDeletedForCloud = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val _cursorIndexOfCloudSynced = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val _cursorIndexOfDirtyForCloud = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val _cursorIndexOfDeletedForGraph = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val _cursorIndexOfGraphSynced = getColumnIndexOrThrow(statement, "is_graph_synced")
            val _cursorIndexOfDirtyForGraph = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val _cursorIndexOfCloudSyncedAccount = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val _cursorIndexOfGroupId = getColumnIndexOrThrow(statement, "group_id")
            val _cursorIndexOfIsDirtyForGroupShare = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val _cursorIndexOfIsDeletedForGroupShare = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val _cursorIndexOfSpaceId = getColumnIndexOrThrow(statement, "space_id")
            val _cursorIndexOfGroupType = getColumnIndexOrThrow(statement, "group_type")
            val _cursorIndexOfCompletedTime = getColumnIndexOrThrow(statement, "completed_time")
            val _cursorIndexOfFavorite = getColumnIndexOrThrow(statement, "favorite")
            val _cursorIndexOfWeight = getColumnIndexOrThrow(statement, "weight")
            val _cursorIndexOfSearchTitle = getColumnIndexOrThrow(statement, "search_title")
            val _cursorIndexOfReminderType = getColumnIndexOrThrow(statement, "type")
            val _cursorIndexOfContentUri = getColumnIndexOrThrow(statement, "content_uri")
            
            // Each step moves to the next row and the loop stops when step returns false. The
            // LIMIT caps the list at 1000 entries.
            while (statement.step()) {
                // The Long id is narrowed with toInt, keeping only its low 32 bits.
                val _id = statement.getLong(_cursorIndexOfId).toInt()
                val _uuid = statement.getText(_cursorIndexOfUuid)
                // uuid and cloud_uuid are read without an isNull check. calendar_uuid, graph_uuid,
                // title, group_id and space_id are null-checked and stay null when the column is
                // NULL.
                val _cloudUuid = statement.getText(_cursorIndexOfCloudUuid)
                var _calendarUuid: String? = null
                if (!statement.isNull(_cursorIndexOfCalendarUuid)) {
                    _calendarUuid = statement.getText(_cursorIndexOfCalendarUuid)
                }
                var _graphUuid: String? = null
                if (!statement.isNull(_cursorIndexOfGraphUuid)) {
                    _graphUuid = statement.getText(_cursorIndexOfGraphUuid)
                }
                val _itemStatus = statement.getLong(_cursorIndexOfItemStatus).toInt()
                val _color = statement.getLong(_cursorIndexOfItemColor).toInt()
                var _title: String? = null
                if (!statement.isNull(_cursorIndexOfTitle)) {
                    _title = statement.getText(_cursorIndexOfTitle)
                }
                val _createdTime = statement.getLong(_cursorIndexOfTimeCreated)
                val _modifiedTime = statement.getLong(_cursorIndexOfLastModifiedTime)
                var _groupId: String? = null
                if (!statement.isNull(_cursorIndexOfGroupId)) {
                    _groupId = statement.getText(_cursorIndexOfGroupId)
                }
                var _spaceId: String? = null
                if (!statement.isNull(_cursorIndexOfSpaceId)) {
                    _spaceId = statement.getText(_cursorIndexOfSpaceId)
                }
                val _favorite = statement.getLong(_cursorIndexOfFavorite).toInt()
                
                // The constructor takes graph uuid before calendar uuid, the reverse of the order
                // they are read above. Swapping the two arguments would silently mix the values.
                val _item = Reminder(_id, _uuid, _cloudUuid, _graphUuid, _calendarUuid, _color, _title, _createdTime, _modifiedTime, _itemStatus, _groupId, _spaceId, _favorite)
                
                _item.eventType = statement.getLong(_cursorIndexOfEventType).toInt()
                // The icon is read as a blob, unlike the text columns, and a NULL column leaves
                // iconImage null.
                if (statement.isNull(_cursorIndexOfIconImage)) {
                    _item.iconImage = null
                } else {
                    _item.iconImage = statement.getBlob(_cursorIndexOfIconImage)
                }
                if (statement.isNull(_cursorIndexOfMainImageName)) {
                    _item.mainImageName = null
                } else {
                    _item.mainImageName = statement.getText(_cursorIndexOfMainImageName)
                }
                // The type and sync-flag columns from here on are read with getLong without null
                // checks and narrowed to Int.
                _item.mainImageType = statement.getLong(_cursorIndexOfMainImageType).toInt()
                _item.deletedForGear = statement.getLong(_cursorIndexOfDeletedForGear).toInt()
                _item.gearSynced = statement.getLong(_cursorIndexOfGearSynced).toInt()
                _item.dirtyForGear = statement.getLong(_cursorIndexOfDirtyForGear).toInt()
                _item.deletedForCloud = statement.getLong(_cursorIndexOfDeletedForCloud).toInt()
                _item.cloudSynced = statement.getLong(_cursorIndexOfCloudSynced).toInt()
                _item.dirtyForCloud = statement.getLong(_cursorIndexOfDirtyForCloud).toInt()
                _item.deletedForGraph = statement.getLong(_cursorIndexOfDeletedForGraph).toInt()
                _item.graphSynced = statement.getLong(_cursorIndexOfGraphSynced).toInt()
                _item.dirtyForGraph = statement.getLong(_cursorIndexOfDirtyForGraph).toInt()
                if (statement.isNull(_cursorIndexOfCloudSyncedAccount)) {
                    _item.cloudSyncedAccount = null
                } else {
                    _item.cloudSyncedAccount = statement.getText(_cursorIndexOfCloudSyncedAccount)
                }
                _item.dirtyForGroupShare = statement.getLong(_cursorIndexOfIsDirtyForGroupShare).toInt()
                _item.deletedForGroupShare = statement.getLong(_cursorIndexOfIsDeletedForGroupShare).toInt()
                _item.groupType = statement.getLong(_cursorIndexOfGroupType).toInt()
                // completed_time and weight stay Long, unlike the flag columns around them.
                _item.completedTime = statement.getLong(_cursorIndexOfCompletedTime)
                _item.weight = statement.getLong(_cursorIndexOfWeight)
                if (statement.isNull(_cursorIndexOfSearchTitle)) {
                    _item.searchTitle = null
                } else {
                    _item.searchTitle = statement.getText(_cursorIndexOfSearchTitle)
                }
                _item.type = statement.getLong(_cursorIndexOfReminderType).toInt()
                if (statement.isNull(_cursorIndexOfContentUri)) {
                    _item.contentUri = null
                } else {
                    _item.contentUri = statement.getText(_cursorIndexOfContentUri)
                }
                list.add(_item)
            }
        } finally {
            statement.close()
        }
        return list
    }
}
