/*
 * Runs a caller-supplied SELECT, binds the ids to its placeholders in order and maps every
 * returned row to a Reminder. Column positions are resolved by name once before the loop. Each row
 * then builds a Reminder through its thirteen-argument constructor and fills the remaining fields
 * through setters. Preparing, binding, stepping to the end and closing all happen within one
 * invoke call. The result is a list, empty when no row matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.Reminder

class QueryRemindersByIds(
    val query: String,
    val ids: List<String?>?,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare(query)
        try {
            var _argIndex = 1
            // A null list binds a single NULL to index 1, so the query then needs exactly one
            // placeholder. An empty list binds nothing. Otherwise the query must have as many
            // placeholders as the list has elements.
            if (ids == null) {
                _stmt.bindNull(1)
            } else {
                // Each element takes the next index, and null elements are bound as SQL NULL. For
                // example, ["a", null, "b"] fills index 1 with "a", index 2 with NULL and index 3
                // with "b".
                for (_item: String? in ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
                    }
                    _argIndex++
                }
            }
            // getColumnIndexOrThrow throws if the result set lacks any of these columns. The
            // caller's query must therefore select every one of them, even those the mapping later
            // ignores.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfCloudUuid: Int = getColumnIndexOrThrow(_stmt, "cloud_uuid")
            val _columnIndexOfCalendarUuid: Int = getColumnIndexOrThrow(_stmt, "calendar_uuid")
            val _columnIndexOfGraphUuid: Int = getColumnIndexOrThrow(_stmt, "graph_uuid")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
            val _columnIndexOfItemStatus: Int = getColumnIndexOrThrow(_stmt, "item_status")
            val _columnIndexOfItemColor: Int = getColumnIndexOrThrow(_stmt, "item_color")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "icon")
            val _columnIndexOfTimeCreated: Int = getColumnIndexOrThrow(_stmt, "time_created")
            val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt,
                    "last_modified_time")
            val _columnIndexOfMainImageName: Int = getColumnIndexOrThrow(_stmt, "main_image_name")
            val _columnIndexOfMainImageType: Int = getColumnIndexOrThrow(_stmt, "main_image_type")
            val _columnIndexOfDeletedForGear: Int = getColumnIndexOrThrow(_stmt,
                    "is_deleted_for_gear")
            val _columnIndexOfGearSynced: Int = getColumnIndexOrThrow(_stmt, "is_gear_synced")
            val _columnIndexOfDirtyForGear: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_gear")
            val _columnIndexOfDeletedForCloud: Int = getColumnIndexOrThrow(_stmt,
                    "is_deleted_for_cloud")
            val _columnIndexOfCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val _columnIndexOfDeletedForGraph: Int = getColumnIndexOrThrow(_stmt,
                    "is_deleted_for_graph")
            val _columnIndexOfGraphSynced: Int = getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val _columnIndexOfDirtyForGraph: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val _columnIndexOfCloudSyncedAccount: Int = getColumnIndexOrThrow(_stmt,
                    "cloud_synced_account")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfDirtyForGroupShare: Int = getColumnIndexOrThrow(_stmt,
                    "is_dirty_for_group_share")
            val _columnIndexOfDeletedForGroupShare: Int = getColumnIndexOrThrow(_stmt,
                    "is_deleted_for_group_share")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "group_type")
            val _columnIndexOfCompletedTime: Int = getColumnIndexOrThrow(_stmt, "completed_time")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
            val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
            val _columnIndexOfSearchTitle: Int = getColumnIndexOrThrow(_stmt, "search_title")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfContentUri: Int = getColumnIndexOrThrow(_stmt, "content_uri")
            // An ArrayList is returned, never null, and it stays empty when no row matches.
            val _result: MutableList<Reminder> = ArrayList<Reminder>()
            // Each pass advances one row. step returns false after the last row, which ends the
            // loop.
            while (_stmt.step()) {
                val _tmpId: Int
                // _id is read as a long and narrowed with toInt, so a value outside the Int range
                // would wrap.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpUuid: String
                // uuid and cloud_uuid are read without isNull checks and stored as non-null
                // String, unlike the nullable text columns that follow.
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpCloudUuid: String
                _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid)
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
                // item_status and item_color are read before the constructor because it takes both
                // of them as arguments.
                val _tmpItemStatus: Int
                _tmpItemStatus = _stmt.getLong(_columnIndexOfItemStatus).toInt()
                val _tmpItemColor: Int
                _tmpItemColor = _stmt.getLong(_columnIndexOfItemColor).toInt()
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                // Both times are kept as Long without narrowing.
                val _tmpTimeCreated: Long
                _tmpTimeCreated = _stmt.getLong(_columnIndexOfTimeCreated)
                val _tmpLastModifiedTime: Long
                _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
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
                val _tmpFavorite: Int
                _tmpFavorite = _stmt.getLong(_columnIndexOfFavorite).toInt()
                // The constructor order differs from the column order: the graph uuid comes before
                // the calendar uuid, and the item status comes after the two times. Reordering
                // these arguments changes which field receives which value.
                val _item: Reminder =
                Reminder(_tmpId,_tmpUuid,_tmpCloudUuid,_tmpGraphUuid,_tmpCalendarUuid,_tmpItemColor,_tmpTitle,_tmpTimeCreated,_tmpLastModifiedTime,_tmpItemStatus,_tmpGroupId,_tmpSpaceId,_tmpFavorite)
                // Columns that the constructor does not take are applied through setters after it
                // runs, one setter per column.
                val _tmpEventType: Int
                _tmpEventType = _stmt.getLong(_columnIndexOfEventType).toInt()
                _item.setEventType(_tmpEventType)
                // The icon is a blob read with getBlob, and it is null when the column is NULL.
                val _tmpIconImage: ByteArray?
                if (_stmt.isNull(_columnIndexOfIconImage)) {
                    _tmpIconImage = null
                } else {
                    _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                }
                _item.iconImage = _tmpIconImage
                val _tmpMainImageName: String?
                if (_stmt.isNull(_columnIndexOfMainImageName)) {
                    _tmpMainImageName = null
                } else {
                    _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName)
                }
                _item.mainImageName = _tmpMainImageName
                val _tmpMainImageType: Int
                _tmpMainImageType = _stmt.getLong(_columnIndexOfMainImageType).toInt()
                _item.mainImageType = _tmpMainImageType
                // The gear, cloud, graph and group-share flags are copied as Int values rather
                // than turned into Booleans, so a value other than 0 or 1 passes through
                // unchanged.
                val _tmpDeletedForGear: Int
                _tmpDeletedForGear = _stmt.getLong(_columnIndexOfDeletedForGear).toInt()
                _item.deletedForGear = _tmpDeletedForGear
                val _tmpGearSynced: Int
                _tmpGearSynced = _stmt.getLong(_columnIndexOfGearSynced).toInt()
                _item.gearSynced = _tmpGearSynced
                val _tmpDirtyForGear: Int
                _tmpDirtyForGear = _stmt.getLong(_columnIndexOfDirtyForGear).toInt()
                _item.dirtyForGear = _tmpDirtyForGear
                val _tmpDeletedForCloud: Int
                _tmpDeletedForCloud = _stmt.getLong(_columnIndexOfDeletedForCloud).toInt()
                _item.deletedForCloud = _tmpDeletedForCloud
                val _tmpCloudSynced: Int
                _tmpCloudSynced = _stmt.getLong(_columnIndexOfCloudSynced).toInt()
                _item.cloudSynced = _tmpCloudSynced
                val _tmpDirtyForCloud: Int
                _tmpDirtyForCloud = _stmt.getLong(_columnIndexOfDirtyForCloud).toInt()
                _item.dirtyForCloud = _tmpDirtyForCloud
                val _tmpDeletedForGraph: Int
                _tmpDeletedForGraph = _stmt.getLong(_columnIndexOfDeletedForGraph).toInt()
                _item.deletedForGraph = _tmpDeletedForGraph
                val _tmpGraphSynced: Int
                _tmpGraphSynced = _stmt.getLong(_columnIndexOfGraphSynced).toInt()
                _item.graphSynced = _tmpGraphSynced
                val _tmpDirtyForGraph: Int
                _tmpDirtyForGraph = _stmt.getLong(_columnIndexOfDirtyForGraph).toInt()
                _item.dirtyForGraph = _tmpDirtyForGraph
                // cloud_synced_account may be NULL, so it gets the same isNull check as the other
                // optional text columns.
                val _tmpCloudSyncedAccount: String?
                if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
                    _tmpCloudSyncedAccount = null
                } else {
                    _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount)
                }
                _item.cloudSyncedAccount = _tmpCloudSyncedAccount
                val _tmpDirtyForGroupShare: Int
                _tmpDirtyForGroupShare = _stmt.getLong(_columnIndexOfDirtyForGroupShare).toInt()
                _item.dirtyForGroupShare = _tmpDirtyForGroupShare
                val _tmpDeletedForGroupShare: Int
                _tmpDeletedForGroupShare = _stmt.getLong(_columnIndexOfDeletedForGroupShare).toInt()
                _item.deletedForGroupShare = _tmpDeletedForGroupShare
                // group_type is narrowed to Int in the same way as the other integer columns.
                val _tmpGroupType: Int
                _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
                _item.groupType = _tmpGroupType
                // completed_time and weight are kept as Long without narrowing. weight is applied
                // through setWeight and the other through its property.
                val _tmpCompletedTime: Long
                _tmpCompletedTime = _stmt.getLong(_columnIndexOfCompletedTime)
                _item.completedTime = _tmpCompletedTime
                val _tmpWeight: Long
                _tmpWeight = _stmt.getLong(_columnIndexOfWeight)
                _item.setWeight(_tmpWeight)
                val _tmpSearchTitle: String?
                if (_stmt.isNull(_columnIndexOfSearchTitle)) {
                    _tmpSearchTitle = null
                } else {
                    _tmpSearchTitle = _stmt.getText(_columnIndexOfSearchTitle)
                }
                _item.searchTitle = _tmpSearchTitle
                // type and content_uri complete the row; type is an Int and content_uri is
                // nullable text.
                val _tmpType: Int
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                _item.type = _tmpType
                val _tmpContentUri: String?
                if (_stmt.isNull(_columnIndexOfContentUri)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = _stmt.getText(_columnIndexOfContentUri)
                }
                _item.contentUri = _tmpContentUri
                // Rows are appended in the order the query returns them, so any sorting comes from
                // the caller's SQL.
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even if binding, a column lookup or a read
            // throws.
            _stmt.close()
        }
    }
}
