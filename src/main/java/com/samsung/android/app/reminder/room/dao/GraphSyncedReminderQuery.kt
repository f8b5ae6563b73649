/*
 * Loads alarm_event rows joined to their reminder and maps each row to a Reminder. Rows are kept
 * only when the reminder is in group_type 2, is graph-synced, is not dirty for graph, is not
 * deleted on any channel and was modified after a fixed cutoff. Column positions are looked up by
 * name once. Each row then supplies the core fields as constructor arguments and the remaining
 * fields through setters. The statement is closed in finally, whether mapping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class GraphSyncedReminderQuery : (Any?) -> List<Reminder> {
    override fun invoke(_connection: Any?): List<Reminder> {
        val connection = _connection as SQLiteConnection
        // The join is on alarm_event.reminder_uuid, so a reminder with several alarm events yields
        // one Reminder per matching alarm_event row.
        val _sql: String = "SELECT * FROM alarm_event LEFT JOIN reminder ON alarm_event.reminder_uuid = reminder.uuid WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0  AND group_type =2 AND is_dirty_for_graph = 0 AND is_graph_synced = 1 AND last_modified_time > ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // fixed lower bound (epoch millis) for last_modified_time
            _stmt.bindLong(_argIndex, 1757408400000)
            // Indexes are resolved once, before the loop. getColumnIndexOrThrow throws if a name
            // is missing from the SELECT * result, so a renamed column fails here before any row
            // is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfCloudUuid: Int = getColumnIndexOrThrow(_stmt, "cloud_uuid")
            val _columnIndexOfCalendarUuid: Int = getColumnIndexOrThrow(_stmt, "calendar_uuid")
            val _columnIndexOfGraphUuid: Int = getColumnIndexOrThrow(_stmt, "graph_uuid")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
            val _columnIndexOfItemStatus: Int = getColumnIndexOrThrow(_stmt, "item_status")
            val _columnIndexOfItemColor: Int = getColumnIndexOrThrow(_stmt, "item_color")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
            val _columnIndexOfTimeCreated: Int = getColumnIndexOrThrow(_stmt, "time_created")
            val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "last_modified_time")
            val _columnIndexOfMainImageName: Int = getColumnIndexOrThrow(_stmt, "main_image_name")
            val _columnIndexOfMainImageType: Int = getColumnIndexOrThrow(_stmt, "main_image_type")
            val _columnIndexOfIsDeletedForGear: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_gear")
            val _columnIndexOfIsGearSynced: Int = getColumnIndexOrThrow(_stmt, "is_gear_synced")
            val _columnIndexOfIsDirtyForGear: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_gear")
            val _columnIndexOfIsDeletedForCloud: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val _columnIndexOfIsDeletedForGraph: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
            val _columnIndexOfIsGraphSynced: Int = getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val _columnIndexOfIsDirtyForGraph: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val _columnIndexOfCloudSyncedAccount: Int = getColumnIndexOrThrow(_stmt, "cloud_synced_account")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfIsDirtyForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share")
            val _columnIndexOfIsDeletedForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "group_type")
            val _columnIndexOfCompletedTime: Int = getColumnIndexOrThrow(_stmt, "completed_time")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
            val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
            val _columnIndexOfSearchTitle: Int = getColumnIndexOrThrow(_stmt, "search_title")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfContentUri: Int = getColumnIndexOrThrow(_stmt, "content_uri")
            val _result: MutableList<Reminder> = mutableListOf()
            while (_stmt.step()) {
                val _item: Reminder
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits; for example, 4294967297 becomes 1.
                val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                // uuid and cloud_uuid are read without an isNull check, unlike the nullable text
                // columns that follow.
                val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpCloudUuid: String = _stmt.getText(_columnIndexOfCloudUuid)
                // Each nullable column is tested with isNull first, so SQL NULL maps to Kotlin
                // null and not to a text value.
                val _tmpCalendarUuid: String?
                if (_stmt.isNull(_columnIndexOfCalendarUuid)) {
                    _tmpCalendarUuid = null
                } else {
                    _tmpCalendarUuid = _stmt.getText(_columnIndexOfCalendarUuid)
                }
                val _tmpGraphUuid: String?
                if (_stmt.isNull(_columnIndexOfGraphUuid)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = _stmt.getText(_columnIndexOfGraphUuid)
                }
                val _tmpItemStatus: Int = _stmt.getLong(_columnIndexOfItemStatus).toInt()
                val _tmpItemColor: Int = _stmt.getLong(_columnIndexOfItemColor).toInt()
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpTimeCreated: Long = _stmt.getLong(_columnIndexOfTimeCreated)
                val _tmpLastModifiedTime: Long = _stmt.getLong(_columnIndexOfLastModifiedTime)
                val _tmpGroupId: String?
                if (_stmt.isNull(_columnIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                }
                val _tmpSpaceId: String?
                if (_stmt.isNull(_columnIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId)
                }
                val _tmpFavorite: Int = _stmt.getLong(_columnIndexOfFavorite).toInt()
                // The arguments are positional. Graph uuid comes before calendar uuid and item
                // status comes after the two times, so the order must match Reminder's
                // constructor, not the column order above.
                _item = Reminder(_tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                // Fields outside the constructor are set after it. event_type goes through
                // setEventType, weight through setWeight, and the rest through property setters.
                _item.setEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _item.iconImage = null
                } else {
                    // The icon column is read as a raw byte array when present.
                    _item.iconImage = _stmt.getBlob(_columnIndexOfIcon)
                }
                if (_stmt.isNull(_columnIndexOfMainImageName)) {
                    _item.mainImageName = null
                } else {
                    _item.mainImageName = _stmt.getText(_columnIndexOfMainImageName)
                }
                // The WHERE clause fixes several of these for every returned row: graphSynced is
                // 1, dirtyForGraph is 0, groupType is 2 and all four deleted flags are 0.
                _item.mainImageType = _stmt.getLong(_columnIndexOfMainImageType).toInt()
                _item.deletedForGear = _stmt.getLong(_columnIndexOfIsDeletedForGear).toInt()
                _item.gearSynced = _stmt.getLong(_columnIndexOfIsGearSynced).toInt()
                _item.dirtyForGear = _stmt.getLong(_columnIndexOfIsDirtyForGear).toInt()
                _item.deletedForCloud = _stmt.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                _item.cloudSynced = _stmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                _item.dirtyForCloud = _stmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                _item.deletedForGraph = _stmt.getLong(_columnIndexOfIsDeletedForGraph).toInt()
                _item.graphSynced = _stmt.getLong(_columnIndexOfIsGraphSynced).toInt()
                _item.dirtyForGraph = _stmt.getLong(_columnIndexOfIsDirtyForGraph).toInt()
                if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
                    _item.cloudSyncedAccount = null
                } else {
                    _item.cloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount)
                }
                _item.dirtyForGroupShare = _stmt.getLong(_columnIndexOfIsDirtyForGroupShare).toInt()
                _item.deletedForGroupShare = _stmt.getLong(_columnIndexOfIsDeletedForGroupShare).toInt()
                _item.groupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
                // completed_time, weight and type are read with getLong and have no isNull check.
                _item.completedTime = _stmt.getLong(_columnIndexOfCompletedTime)
                _item.setWeight(_stmt.getLong(_columnIndexOfWeight))
                if (_stmt.isNull(_columnIndexOfSearchTitle)) {
                    _item.searchTitle = null
                } else {
                    _item.searchTitle = _stmt.getText(_columnIndexOfSearchTitle)
                }
                _item.type = _stmt.getLong(_columnIndexOfType).toInt()
                if (_stmt.isNull(_columnIndexOfContentUri)) {
                    _item.contentUri = null
                } else {
                    _item.contentUri = _stmt.getText(_columnIndexOfContentUri)
                }
                // Rows are added in the order SQLite returns them, and the query has no ORDER BY,
                // so that order is not fixed.
                _result.add(_item)
            }
            // When no row matches, the result is an empty list rather than null.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
