/*
 * Searches reminders whose title contains the given text and returns them as Reminder objects. The
 * SQL keeps only rows with item_status 2 and all four deleted-for flags at 0, and collapses rows
 * that share a title into one with GROUP BY. It then takes the 50 most recently modified groups
 * and reorders that set from oldest to newest. It runs as a function on the androidx.sqlite
 * connection passed as its argument: it binds the search text, resolves each column by name, maps
 * every row and closes the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * title may be null; the bind below shows what that leads to.
 */
class SearchRemindersByTitleQuery(
    val title: String?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        // For example, with 60 distinct matching titles, the inner query keeps the 50 with the
        // latest last_modified_time and drops the 10 oldest. The outer ORDER BY then returns those
        // 50 in ascending order, so the most recently modified match comes last. GROUP BY title
        // without aggregates gives one row per title, and SQLite does not define which duplicate
        // supplies the other columns. The text sits between '%' wildcards, so it is matched as a
        // substring. Any % or _ inside it still acts as a wildcard, because no ESCAPE is given.
        val _stmt: SQLiteStatement = _conn.prepare("SELECT * FROM (SELECT * FROM reminder WHERE title LIKE '%' || ? || '%' COLLATE NOCASE AND item_status == 2 AND is_deleted_for_cloud == 0 AND is_deleted_for_graph == 0 AND is_deleted_for_gear == 0 AND is_deleted_for_group_share == 0 GROUP BY title ORDER BY last_modified_time DESC LIMIT 50) ORDER BY last_modified_time ASC")
        // The list is created before the try, so an empty list is returned when no row matches.
        val _result: ArrayList<Reminder> = ArrayList<Reminder>()
        try {
            var _argIndex: Int = 1
            // With a null title, '%' || NULL || '%' is NULL in SQLite, so the LIKE is never true
            // and the result is empty.
            if (title == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, title)
            }
            // Every column is resolved by name before stepping. The outer SELECT * keeps the
            // reminder table's column names, and getColumnIndexOrThrow fails on any that is
            // missing.
            val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "_id")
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
            val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "last_modified_time")
            val _columnIndexOfMainImageName: Int = getColumnIndexOrThrow(_stmt, "main_image_name")
            val _columnIndexOfMainImageType: Int = getColumnIndexOrThrow(_stmt, "main_image_type")
            val _columnIndexOfDeletedForGear: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_gear")
            val _columnIndexOfGearSynced: Int = getColumnIndexOrThrow(_stmt, "is_gear_synced")
            val _columnIndexOfDirtyForGear: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_gear")
            val _columnIndexOfDeletedForCloud: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val _columnIndexOfDeletedForGraph: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
            val _columnIndexOfGraphSynced: Int = getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val _columnIndexOfDirtyForGraph: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val _columnIndexOfCloudSyncedAccount: Int = getColumnIndexOrThrow(_stmt, "cloud_synced_account")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfDirtyForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share")
            val _columnIndexOfDeletedForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "group_type")
            val _columnIndexOfCompletedTime: Int = getColumnIndexOrThrow(_stmt, "completed_time")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
            val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
            val _columnIndexOfSearchTitle: Int = getColumnIndexOrThrow(_stmt, "search_title")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfContentUri: Int = getColumnIndexOrThrow(_stmt, "content_uri")
            // Each row becomes a new Reminder, added in the outer query's ascending
            // last_modified_time order.
            while (_stmt.step()) {
                val _tmpIndex: Int
                _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpCloudUuid: String
                // cloud_uuid is read without an isNull check, unlike calendar_uuid and graph_uuid,
                // because the local it fills is a non-null String.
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
                val _tmpItemStatus: Int
                // For rows this query returns, item_status is always 2 because of the WHERE
                // clause.
                _tmpItemStatus = _stmt.getLong(_columnIndexOfItemStatus).toInt()
                val _tmpItemColor: Int
                _tmpItemColor = _stmt.getLong(_columnIndexOfItemColor).toInt()
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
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
                val _item: Reminder
                // The constructor takes 13 values in its own order, which differs from column
                // order. Graph uuid comes before calendar uuid, and item status comes after the
                // two timestamps.
                _item = Reminder(_tmpIndex,_tmpUuid,_tmpCloudUuid,_tmpGraphUuid,_tmpCalendarUuid,
                    _tmpItemColor,_tmpTitle,_tmpTimeCreated,_tmpLastModifiedTime,_tmpItemStatus,
                    _tmpGroupId,_tmpSpaceId,_tmpFavorite)
                // The remaining columns are not constructor parameters, so they are set on the new
                // object. A new column needs a line here as well as an index lookup above.
                _item.eventType = _stmt.getLong(_columnIndexOfEventType).toInt()
                if (_stmt.isNull(_columnIndexOfIconImage)) {
                    _item.iconImage = null
                } else {
                    // icon is a BLOB and is read as a byte array; NULL stays null.
                    _item.iconImage = _stmt.getBlob(_columnIndexOfIconImage)
                }
                if (_stmt.isNull(_columnIndexOfMainImageName)) {
                    _item.mainImageName = null
                } else {
                    _item.mainImageName = _stmt.getText(_columnIndexOfMainImageName)
                }
                _item.mainImageType = _stmt.getLong(_columnIndexOfMainImageType).toInt()
                // The four deleted-for flags are always 0 in this result, because the WHERE clause
                // filters on them. The synced and dirty flags are copied as stored.
                _item.deletedForGear = _stmt.getLong(_columnIndexOfDeletedForGear).toInt()
                _item.gearSynced = _stmt.getLong(_columnIndexOfGearSynced).toInt()
                _item.dirtyForGear = _stmt.getLong(_columnIndexOfDirtyForGear).toInt()
                _item.deletedForCloud = _stmt.getLong(_columnIndexOfDeletedForCloud).toInt()
                _item.cloudSynced = _stmt.getLong(_columnIndexOfCloudSynced).toInt()
                _item.dirtyForCloud = _stmt.getLong(_columnIndexOfDirtyForCloud).toInt()
                _item.deletedForGraph = _stmt.getLong(_columnIndexOfDeletedForGraph).toInt()
                _item.graphSynced = _stmt.getLong(_columnIndexOfGraphSynced).toInt()
                _item.dirtyForGraph = _stmt.getLong(_columnIndexOfDirtyForGraph).toInt()
                if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
                    _item.cloudSyncedAccount = null
                } else {
                    _item.cloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount)
                }
                _item.dirtyForGroupShare = _stmt.getLong(_columnIndexOfDirtyForGroupShare).toInt()
                _item.deletedForGroupShare = _stmt.getLong(_columnIndexOfDeletedForGroupShare).toInt()
                _item.groupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
                _item.completedTime = _stmt.getLong(_columnIndexOfCompletedTime)
                // weight stays a 64-bit Long, as do completed_time and the two timestamps read
                // earlier.
                _item.weight = _stmt.getLong(_columnIndexOfWeight)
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
                _result.add(_item)
            }
        } finally {
            // Closed in finally, so the statement is released when a lookup or read throws. Rows
            // already built are discarded along with the exception.
            _stmt.close()
        }
        return _result
    }
}
