/*
 * Loads reminders that own a repeating alarm with repeat_type 5 and belong to group_type 2. They
 * must also be synced to graph and untouched by any deletion or pending graph change, and modified
 * after a fixed cutoff. One statement is prepared on the given connection and each column position
 * is looked up once. Each row then becomes a Reminder, first through its constructor and then
 * through setters. The statement is closed in finally, whether reading ends normally or throws,
 * and the returned list holds zero or more items.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class GetLegacyRepeatAlarmRemindersCallable() : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        // The single placeholder is the lower bound on last_modified_time, compared with a strict
        // greater-than, so a row stamped exactly at the bound is excluded.
        val _sql: String =
            "SELECT * FROM alarm_event LEFT JOIN reminder ON alarm_event.reminder_uuid = reminder.uuid WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0  AND group_type =2 AND is_dirty_for_graph = 0 AND is_graph_synced = 1 AND repeat_type = 5 AND last_modified_time > ?"
        val _stmt: SQLiteStatement =
            (connection as SQLiteConnection).prepare(_sql)
        try {
            // The query has exactly one placeholder, numbered from 1.
            var _argIndex: Int = 1
            // The bound is a fixed millisecond constant rather than a caller value, so every call
            // selects against the same cutoff.
            _stmt.bindLong(_argIndex, 1741597200000L)
            // Positions are resolved once before the loop; getColumnIndexOrThrow throws if the
            // result lacks a column, so a renamed column fails here before any row is read.
            val `_cursorIndexOfId`: Int = getColumnIndexOrThrow(_stmt, "_id")
            val `_cursorIndexOfUuid`: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val `_cursorIndexOfCloudUuid`: Int = getColumnIndexOrThrow(_stmt, "cloud_uuid")
            val `_cursorIndexOfCalendarUuid`: Int = getColumnIndexOrThrow(_stmt, "calendar_uuid")
            val `_cursorIndexOfGraphUuid`: Int = getColumnIndexOrThrow(_stmt, "graph_uuid")
            val `_cursorIndexOfEventType`: Int = getColumnIndexOrThrow(_stmt, "event_type")
            val `_cursorIndexOfItemStatus`: Int = getColumnIndexOrThrow(_stmt, "item_status")
            val `_cursorIndexOfItemColor`: Int = getColumnIndexOrThrow(_stmt, "item_color")
            val `_cursorIndexOfTitle`: Int = getColumnIndexOrThrow(_stmt, "title")
            val `_cursorIndexOfIcon`: Int = getColumnIndexOrThrow(_stmt, "icon")
            val `_cursorIndexOfTimeCreated`: Int = getColumnIndexOrThrow(_stmt, "time_created")
            val `_cursorIndexOfLastModifiedTime`: Int =
                getColumnIndexOrThrow(_stmt, "last_modified_time")
            val `_cursorIndexOfMainImageName`: Int =
                getColumnIndexOrThrow(_stmt, "main_image_name")
            val `_cursorIndexOfMainImageType`: Int =
                getColumnIndexOrThrow(_stmt, "main_image_type")
            val `_cursorIndexOfIsDeletedForGear`: Int =
                getColumnIndexOrThrow(_stmt, "is_deleted_for_gear")
            val `_cursorIndexOfIsGearSynced`: Int =
                getColumnIndexOrThrow(_stmt, "is_gear_synced")
            val `_cursorIndexOfIsDirtyForGear`: Int =
                getColumnIndexOrThrow(_stmt, "is_dirty_for_gear")
            val `_cursorIndexOfIsDeletedForCloud`: Int =
                getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val `_cursorIndexOfIsCloudSynced`: Int =
                getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val `_cursorIndexOfIsDirtyForCloud`: Int =
                getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val `_cursorIndexOfIsDeletedForGraph`: Int =
                getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
            val `_cursorIndexOfIsGraphSynced`: Int =
                getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val `_cursorIndexOfIsDirtyForGraph`: Int =
                getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val `_cursorIndexOfCloudSyncedAccount`: Int =
                getColumnIndexOrThrow(_stmt, "cloud_synced_account")
            val `_cursorIndexOfGroupId`: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val `_cursorIndexOfIsDirtyForGroupShare`: Int =
                getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share")
            val `_cursorIndexOfIsDeletedForGroupShare`: Int =
                getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share")
            val `_cursorIndexOfSpaceId`: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val `_cursorIndexOfGroupType`: Int = getColumnIndexOrThrow(_stmt, "group_type")
            val `_cursorIndexOfCompletedTime`: Int =
                getColumnIndexOrThrow(_stmt, "completed_time")
            val `_cursorIndexOfFavorite`: Int = getColumnIndexOrThrow(_stmt, "favorite")
            val `_cursorIndexOfWeight`: Int = getColumnIndexOrThrow(_stmt, "weight")
            val `_cursorIndexOfSearchTitle`: Int = getColumnIndexOrThrow(_stmt, "search_title")
            val `_cursorIndexOfType`: Int = getColumnIndexOrThrow(_stmt, "type")
            val `_cursorIndexOfContentUri`: Int = getColumnIndexOrThrow(_stmt, "content_uri")
            // Stays empty when no row matches.
            val _result: ArrayList<Reminder> = ArrayList<Reminder>()
            // step advances one row per call and returns false after the last row, which ends the
            // loop.
            while (_stmt.step()) {
                val _item: Reminder
                // Integer columns arrive as Long and are narrowed with toInt, which keeps only the
                // low 32 bits, so 4294967297 would become 1.
                val _tmpId: Int = _stmt.getLong(`_cursorIndexOfId`).toInt()
                // uuid and cloud_uuid are read without a null check, unlike calendar_uuid and
                // graph_uuid below, so the mapping treats them as always present.
                val _tmpUuid: String = _stmt.getText(`_cursorIndexOfUuid`)
                val _tmpCloudUuid: String = _stmt.getText(`_cursorIndexOfCloudUuid`)
                // Nullable text columns are checked with isNull first, so SQL NULL maps to Kotlin
                // null; the same pattern repeats for each optional column.
                val _tmpCalendarUuid: String?
                if (_stmt.isNull(`_cursorIndexOfCalendarUuid`)) {
                    _tmpCalendarUuid = null
                } else {
                    _tmpCalendarUuid = _stmt.getText(`_cursorIndexOfCalendarUuid`)
                }
                val _tmpGraphUuid: String?
                if (_stmt.isNull(`_cursorIndexOfGraphUuid`)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = _stmt.getText(`_cursorIndexOfGraphUuid`)
                }
                val _tmpItemStatus: Int = _stmt.getLong(`_cursorIndexOfItemStatus`).toInt()
                val _tmpItemColor: Int = _stmt.getLong(`_cursorIndexOfItemColor`).toInt()
                val _tmpTitle: String?
                if (_stmt.isNull(`_cursorIndexOfTitle`)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(`_cursorIndexOfTitle`)
                }
                // Timestamps stay Long and pass unchanged into the constructor.
                val _tmpTimeCreated: Long = _stmt.getLong(`_cursorIndexOfTimeCreated`)
                val _tmpLastModifiedTime: Long = _stmt.getLong(`_cursorIndexOfLastModifiedTime`)
                val _tmpGroupId: String?
                if (_stmt.isNull(`_cursorIndexOfGroupId`)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _stmt.getText(`_cursorIndexOfGroupId`)
                }
                val _tmpSpaceId: String?
                if (_stmt.isNull(`_cursorIndexOfSpaceId`)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = _stmt.getText(`_cursorIndexOfSpaceId`)
                }
                // favorite is narrowed like the other ints and is the last constructor argument.
                val _tmpFavorite: Int = _stmt.getLong(`_cursorIndexOfFavorite`).toInt()
                // The constructor order is id, uuid, cloud, graph, calendar, color, title,
                // created, modified, status, group, space, favorite. Graph and calendar are
                // swapped compared with the read order above, so keep this order when editing.
                _item = Reminder(_tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                // Columns not taken by the constructor are copied afterwards through setters and
                // properties.
                _item.setEventType(_stmt.getLong(`_cursorIndexOfEventType`).toInt())
                // icon is a blob, read as a ByteArray or left null.
                val _tmpIconImage: ByteArray?
                if (_stmt.isNull(`_cursorIndexOfIcon`)) {
                    _tmpIconImage = null
                } else {
                    _tmpIconImage = _stmt.getBlob(`_cursorIndexOfIcon`)
                }
                _item.iconImage = _tmpIconImage
                val _tmpMainImageName: String?
                if (_stmt.isNull(`_cursorIndexOfMainImageName`)) {
                    _tmpMainImageName = null
                } else {
                    _tmpMainImageName = _stmt.getText(`_cursorIndexOfMainImageName`)
                }
                _item.mainImageName = _tmpMainImageName
                _item.mainImageType = _stmt.getLong(`_cursorIndexOfMainImageType`).toInt()
                // The sync flags for gear, cloud and graph are copied as plain ints without null
                // checks.
                _item.deletedForGear = _stmt.getLong(`_cursorIndexOfIsDeletedForGear`).toInt()
                _item.gearSynced = _stmt.getLong(`_cursorIndexOfIsGearSynced`).toInt()
                _item.dirtyForGear = _stmt.getLong(`_cursorIndexOfIsDirtyForGear`).toInt()
                _item.deletedForCloud = _stmt.getLong(`_cursorIndexOfIsDeletedForCloud`).toInt()
                _item.cloudSynced = _stmt.getLong(`_cursorIndexOfIsCloudSynced`).toInt()
                _item.dirtyForCloud = _stmt.getLong(`_cursorIndexOfIsDirtyForCloud`).toInt()
                _item.deletedForGraph = _stmt.getLong(`_cursorIndexOfIsDeletedForGraph`).toInt()
                _item.graphSynced = _stmt.getLong(`_cursorIndexOfIsGraphSynced`).toInt()
                _item.dirtyForGraph = _stmt.getLong(`_cursorIndexOfIsDirtyForGraph`).toInt()
                val _tmpCloudSyncedAccount: String?
                if (_stmt.isNull(`_cursorIndexOfCloudSyncedAccount`)) {
                    _tmpCloudSyncedAccount = null
                } else {
                    _tmpCloudSyncedAccount = _stmt.getText(`_cursorIndexOfCloudSyncedAccount`)
                }
                _item.cloudSyncedAccount = _tmpCloudSyncedAccount
                _item.dirtyForGroupShare = _stmt.getLong(`_cursorIndexOfIsDirtyForGroupShare`).toInt()
                _item.deletedForGroupShare = _stmt.getLong(`_cursorIndexOfIsDeletedForGroupShare`).toInt()
                // group_type is read back even though the query fixes it to 2.
                _item.groupType = _stmt.getLong(`_cursorIndexOfGroupType`).toInt()
                // completed_time and weight stay Long; weight goes through setWeight rather than
                // property assignment.
                _item.completedTime = _stmt.getLong(`_cursorIndexOfCompletedTime`)
                _item.setWeight(_stmt.getLong(`_cursorIndexOfWeight`))
                val _tmpSearchTitle: String?
                if (_stmt.isNull(`_cursorIndexOfSearchTitle`)) {
                    _tmpSearchTitle = null
                } else {
                    _tmpSearchTitle = _stmt.getText(`_cursorIndexOfSearchTitle`)
                }
                _item.searchTitle = _tmpSearchTitle
                // type is a non-null int, while content_uri is optional text mapped like the other
                // nullable columns.
                _item.type = _stmt.getLong(`_cursorIndexOfType`).toInt()
                val _tmpContentUri: String?
                if (_stmt.isNull(`_cursorIndexOfContentUri`)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = _stmt.getText(`_cursorIndexOfContentUri`)
                }
                _item.contentUri = _tmpContentUri
                // Rows are kept in cursor order; the query has no ORDER BY, so that order is
                // whatever SQLite yields.
                _result.add(_item)
            }
            // Returning inside try still runs the finally block, so the statement is closed before
            // the caller gets the list.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
