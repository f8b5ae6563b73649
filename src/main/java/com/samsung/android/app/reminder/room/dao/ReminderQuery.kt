/*
 * Runs a query passed in by the caller over reminder rows and turns each row into a Reminder,
 * returned in a list. Arguments are bound as text in list order before stepping, and thirty-five
 * column indexes are resolved by name once. Each row then fills thirteen constructor values and
 * twenty-two properties set afterwards. Nullable text and blob columns pass through isNull first,
 * and integer flags are read as Long and narrowed. The prepared statement is closed in finally on
 * both success and failure.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.ArrayList

/**
 * Holds the query and its arguments; the statement's result must carry each of the column names
 * looked up below.
 */
class ReminderQuery(
    private val query: String,
    private val args: List<String?>?
) : (Any?) -> MutableList<Reminder> {
    override fun invoke(connection: Any?): MutableList<Reminder> {
        val statement = (connection as SQLiteConnection).prepare(query)
        try {
            val _bindArgIndex = 1
            // With a null args list, one NULL is bound at placeholder 1. Otherwise element i binds
            // at i + 1, as NULL for null items and as text for the rest, so ["u1", "u2"] fills
            // placeholders 1 and 2.
            if (args == null) {
                statement.bindNull(_bindArgIndex)
            } else {
                for ((_itemIndex, item) in args.withIndex()) {
                    if (item == null) {
                        statement.bindNull(_bindArgIndex + _itemIndex)
                    } else {
                        statement.bindText(_bindArgIndex + _itemIndex, item)
                    }
                }
            }
            // Indexes are found by name, so the query may select these columns in any order or add
            // extra ones, but a missing name throws before the first row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfUUID = getColumnIndexOrThrow(statement, "uuid")
            val _cursorIndexOfCloudUUID = getColumnIndexOrThrow(statement, "cloud_uuid")
            val _cursorIndexOfCalendarUUID = getColumnIndexOrThrow(statement, "calendar_uuid")
            val _cursorIndexOfGraphUUID = getColumnIndexOrThrow(statement, "graph_uuid")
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
            val _cursorIndexOfDirtyForGroupShare = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val _cursorIndexOfDeletedForGroupShare = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val _cursorIndexOfSpaceId = getColumnIndexOrThrow(statement, "space_id")
            val _cursorIndexOfGroupType = getColumnIndexOrThrow(statement, "group_type")
            val _cursorIndexOfCompletedTime = getColumnIndexOrThrow(statement, "completed_time")
            val _cursorIndexOfFavorite = getColumnIndexOrThrow(statement, "favorite")
            val _cursorIndexOfWeight = getColumnIndexOrThrow(statement, "weight")
            val _cursorIndexOfSearchTitle = getColumnIndexOrThrow(statement, "search_title")
            val _cursorIndexOfType = getColumnIndexOrThrow(statement, "type")
            val _cursorIndexOfContentUri = getColumnIndexOrThrow(statement, "content_uri")
            val _result = ArrayList<Reminder>()
            // Each step advances one row; an empty result leaves the list empty.
            while (statement.step()) {
                val _tmpId: Int
                // _id is read as a 64-bit integer and narrowed to Int with toInt, keeping its low
                // 32 bits.
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpUuid: String
                _tmpUuid = statement.getText(_cursorIndexOfUUID)
                val _tmpCloudUuid: String
                _tmpCloudUuid = statement.getText(_cursorIndexOfCloudUUID)
                val _tmpCalendarUuid: String?
                if (statement.isNull(_cursorIndexOfCalendarUUID)) {
                    _tmpCalendarUuid = null
                } else {
                    _tmpCalendarUuid = statement.getText(_cursorIndexOfCalendarUUID)
                }
                val _tmpGraphUuid: String?
                if (statement.isNull(_cursorIndexOfGraphUUID)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = statement.getText(_cursorIndexOfGraphUUID)
                }
                // Status, color and favorite are narrowed the same way before construction.
                val _tmpItemStatus: Int
                _tmpItemStatus = statement.getLong(_cursorIndexOfItemStatus).toInt()
                val _tmpItemColor: Int
                _tmpItemColor = statement.getLong(_cursorIndexOfItemColor).toInt()
                val _tmpTitle: String?
                if (statement.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                }
                val _tmpTimeCreated: Long
                _tmpTimeCreated = statement.getLong(_cursorIndexOfTimeCreated)
                val _tmpLastModifiedTime: Long
                _tmpLastModifiedTime = statement.getLong(_cursorIndexOfLastModifiedTime)
                val _tmpGroupId: String?
                if (statement.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = statement.getText(_cursorIndexOfGroupId)
                }
                val _tmpSpaceId: String?
                if (statement.isNull(_cursorIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = statement.getText(_cursorIndexOfSpaceId)
                }
                val _tmpFavorite: Int
                _tmpFavorite = statement.getLong(_cursorIndexOfFavorite).toInt()
                val _item: Reminder
                // Arguments follow the constructor's order, not the lookup order: graph uuid comes
                // before calendar uuid, and item color before item status. Swapping two of them
                // would cross values of the same type without any error.
                _item = Reminder(_tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid,
                        _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime,
                        _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                // The remaining twenty-two fields are assigned one by one after construction.
                _item.eventType = statement.getLong(_cursorIndexOfEventType).toInt()
                if (statement.isNull(_cursorIndexOfIconImage)) {
                    _item.iconImage = null
                } else {
                    // The icon column is read as raw bytes with getBlob, the only binary field in
                    // the row.
                    _item.iconImage = statement.getBlob(_cursorIndexOfIconImage)
                }
                if (statement.isNull(_cursorIndexOfMainImageName)) {
                    _item.mainImageName = null
                } else {
                    _item.mainImageName = statement.getText(_cursorIndexOfMainImageName)
                }
                _item.mainImageType = statement.getLong(_cursorIndexOfMainImageType).toInt()
                // Gear, cloud and graph each have a deleted, a synced and a dirty flag, read in
                // that order as Long and narrowed to Int.
                _item.deletedForGear = statement.getLong(_cursorIndexOfDeletedForGear).toInt()
                _item.gearSynced = statement.getLong(_cursorIndexOfGearSynced).toInt()
                _item.dirtyForGear = statement.getLong(_cursorIndexOfDirtyForGear).toInt()
                _item.deletedForCloud = statement.getLong(_cursorIndexOfDeletedForCloud).toInt()
                _item.cloudSynced = statement.getLong(_cursorIndexOfCloudSynced).toInt()
                _item.dirtyForCloud = statement.getLong(_cursorIndexOfDirtyForCloud).toInt()
                _item.deletedForGraph = statement.getLong(_cursorIndexOfDeletedForGraph).toInt()
                _item.graphSynced = statement.getLong(_cursorIndexOfGraphSynced).toInt()
                _item.dirtyForGraph = statement.getLong(_cursorIndexOfDirtyForGraph).toInt()
                // cloud_synced_account is nullable text and is checked with isNull like title and
                // the optional ids.
                if (statement.isNull(_cursorIndexOfCloudSyncedAccount)) {
                    _item.cloudSyncedAccount = null
                } else {
                    _item.cloudSyncedAccount = statement.getText(_cursorIndexOfCloudSyncedAccount)
                }
                // Group share has dirty and deleted flags but no synced flag in this mapping.
                _item.dirtyForGroupShare  = statement.getLong(_cursorIndexOfDirtyForGroupShare).toInt()
                _item.deletedForGroupShare  = statement.getLong(_cursorIndexOfDeletedForGroupShare).toInt()
                _item.groupType = statement.getLong(_cursorIndexOfGroupType).toInt()
                // completedTime and weight stay Long, unlike the narrowed flag fields.
                _item.completedTime = statement.getLong(_cursorIndexOfCompletedTime)
                _item.weight = statement.getLong(_cursorIndexOfWeight)
                // search_title is kept apart from title; both are nullable text and are read the
                // same way.
                if (statement.isNull(_cursorIndexOfSearchTitle)) {
                    _item.searchTitle = null
                } else {
                    _item.searchTitle = statement.getText(_cursorIndexOfSearchTitle)
                }
                // type is a column separate from event_type, which was read earlier into
                // eventType; each maps to its own property.
                _item.type = statement.getLong(_cursorIndexOfType).toInt()
                if (statement.isNull(_cursorIndexOfContentUri)) {
                    _item.contentUri = null
                } else {
                    _item.contentUri = statement.getText(_cursorIndexOfContentUri)
                }
                // Rows are appended in the order the query returns them.
                _result.add(_item)
            }
            // The returned list is a new ArrayList, and the statement is already closed when the
            // caller receives it.
            return _result
        } finally {
            statement.close()
        }
    }
}
