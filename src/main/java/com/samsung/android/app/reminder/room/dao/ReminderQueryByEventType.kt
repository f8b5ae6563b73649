/*
 * Loads every reminder row whose event_type is 999 and whose group_type is 0 and returns them as
 * Reminder objects. The SQL is fixed and has no parameters, so the only input is the connection
 * handed to invoke, on which a statement is prepared, stepped row by row and closed. Column
 * positions are resolved by name once, before the first step, and every row is then read in two
 * phases: thirteen values feed the Reminder constructor, and the remaining columns are assigned to
 * properties of the new object. If any lookup or read throws, the finally block still closes the
 * statement and the exception propagates.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Has no fields, so one instance can be invoked any number of times; each call prepares its own
 * statement and closes it before returning.
 */
class ReminderQueryByEventType : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        // With SELECT * the column order is the table's, not one fixed here, which is why each
        // position is fetched by name below instead of being assumed.
        val stmt = connection.prepare("SELECT * FROM reminder WHERE event_type = 999  AND group_type = 0")
        try {
            // getColumnIndexOrThrow throws if the result lacks a named column, so a missing column
            // fails here before any row is stepped rather than producing a half-filled Reminder.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "_id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(stmt, "uuid")
            val _columnIndexOfCloudUuid: Int = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val _columnIndexOfCalendarUuid: Int = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val _columnIndexOfGraphUuid: Int = getColumnIndexOrThrow(stmt, "graph_uuid")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(stmt, "event_type")
            val _columnIndexOfItemStatus: Int = getColumnIndexOrThrow(stmt, "item_status")
            val _columnIndexOfItemColor: Int = getColumnIndexOrThrow(stmt, "item_color")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
            // The SQL column is named icon but feeds iconImage; it is the only column read as a
            // blob.
            val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(stmt, "icon")
            val _columnIndexOfTimeCreated: Int = getColumnIndexOrThrow(stmt, "time_created")
            val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(stmt, "last_modified_time")
            val _columnIndexOfMainImageName: Int = getColumnIndexOrThrow(stmt, "main_image_name")
            val _columnIndexOfMainImageType: Int = getColumnIndexOrThrow(stmt, "main_image_type")
            val _columnIndexOfDeletedForGear: Int = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val _columnIndexOfGearSynced: Int = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val _columnIndexOfDirtyForGear: Int = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val _columnIndexOfDeletedForCloud: Int = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val _columnIndexOfCloudSynced: Int = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val _columnIndexOfDirtyForCloud: Int = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val _columnIndexOfDeletedForGraph: Int = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val _columnIndexOfGraphSynced: Int = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val _columnIndexOfDirtyForGraph: Int = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val _columnIndexOfCloudSyncedAccount: Int = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(stmt, "group_id")
            val _columnIndexOfIsDirtyForGroupShare: Int = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val _columnIndexOfDeletedForGroupShare: Int = getColumnIndexOrThrow(
                stmt,
                "is_deleted_for_group_share",
            )
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(stmt, "space_id")
            val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(stmt, "group_type")
            val _columnIndexOfCompletedTime: Int = getColumnIndexOrThrow(stmt, "completed_time")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(stmt, "favorite")
            val _columnIndexOfWeight: Int = getColumnIndexOrThrow(stmt, "weight")
            val _columnIndexOfSearchTitle: Int = getColumnIndexOrThrow(stmt, "search_title")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
            val _columnIndexOfContentUri: Int = getColumnIndexOrThrow(stmt, "content_uri")
            // Rows are appended in the order stepping yields them; with no ORDER BY that order is
            // not specified by SQLite, and when nothing matches the empty list is returned.
            val _result: MutableList<Reminder> = mutableListOf()
            while (stmt.step()) {
                val _item: Reminder
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits: a stored 4294967301 (2^32 + 5) would become 5.
                _tmpId = stmt.getLong(index = _columnIndexOfId).toInt()
                val _tmpUuid: String
                _tmpUuid = stmt.getText(index = _columnIndexOfUuid)
                val _tmpCloudUuid: String
                _tmpCloudUuid = stmt.getText(index = _columnIndexOfCloudUuid)
                // Each nullable text column is tested with isNull before reading, so a NULL cell
                // becomes a Kotlin null; the same pattern covers graph_uuid, title, group_id,
                // space_id and the other String? columns.
                val _tmpCalendarUuid: String?
                if (stmt.isNull(index = _columnIndexOfCalendarUuid)) {
                    _tmpCalendarUuid = null
                } else {
                    _tmpCalendarUuid = stmt.getText(index = _columnIndexOfCalendarUuid)
                }
                val _tmpGraphUuid: String?
                if (stmt.isNull(index = _columnIndexOfGraphUuid)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = stmt.getText(index = _columnIndexOfGraphUuid)
                }
                val _tmpItemStatus: Int
                _tmpItemStatus = stmt.getLong(index = _columnIndexOfItemStatus).toInt()
                val _tmpItemColor: Int
                _tmpItemColor = stmt.getLong(index = _columnIndexOfItemColor).toInt()
                val _tmpTitle: String?
                if (stmt.isNull(index = _columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = stmt.getText(index = _columnIndexOfTitle)
                }
                // time_created and last_modified_time are kept as full Long values with no
                // narrowing.
                val _tmpTimeCreated: Long
                _tmpTimeCreated = stmt.getLong(index = _columnIndexOfTimeCreated)
                val _tmpLastModifiedTime: Long
                _tmpLastModifiedTime = stmt.getLong(index = _columnIndexOfLastModifiedTime)
                val _tmpGroupId: String?
                if (stmt.isNull(index = _columnIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = stmt.getText(index = _columnIndexOfGroupId)
                }
                val _tmpSpaceId: String?
                if (stmt.isNull(index = _columnIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = stmt.getText(index = _columnIndexOfSpaceId)
                }
                val _tmpFavorite: Int
                _tmpFavorite = stmt.getLong(index = _columnIndexOfFavorite).toInt()
                // The arguments follow the constructor's order, not the read order: graph_uuid is
                // passed before calendar_uuid, item_color before title, and item_status after
                // last_modified_time. graph_uuid and calendar_uuid are both String?, so exchanging
                // them would still compile while storing each in the other's field.
                _item = Reminder(_tmpId,_tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                // Columns outside the constructor are read after the object exists and assigned
                // one by one; event_type comes first, even though it is one of the two columns the
                // WHERE clause filters on.
                val _tmpEventType: Int
                _tmpEventType = stmt.getLong(index = _columnIndexOfEventType).toInt()
                _item.eventType = _tmpEventType
                val _tmpIconImage: ByteArray?
                if (stmt.isNull(index = _columnIndexOfIconImage)) {
                    _tmpIconImage = null
                } else {
                    _tmpIconImage = stmt.getBlob(index = _columnIndexOfIconImage)
                }
                _item.iconImage = _tmpIconImage
                val _tmpMainImageName: String?
                if (stmt.isNull(index = _columnIndexOfMainImageName)) {
                    _tmpMainImageName = null
                } else {
                    _tmpMainImageName = stmt.getText(index = _columnIndexOfMainImageName)
                }
                _item.mainImageName = _tmpMainImageName
                val _tmpMainImageType: Int
                _tmpMainImageType = stmt.getLong(index = _columnIndexOfMainImageType).toInt()
                _item.mainImageType = _tmpMainImageType
                // The gear, cloud and graph columns come in deleted, synced and dirty triples;
                // each is narrowed to Int and stored on the property named without the is_ prefix,
                // for example is_dirty_for_gear into dirtyForGear.
                val _tmpDeletedForGear: Int
                _tmpDeletedForGear = stmt.getLong(index = _columnIndexOfDeletedForGear).toInt()
                _item.deletedForGear = _tmpDeletedForGear
                val _tmpGearSynced: Int
                _tmpGearSynced = stmt.getLong(index = _columnIndexOfGearSynced).toInt()
                _item.gearSynced = _tmpGearSynced
                val _tmpDirtyForGear: Int
                _tmpDirtyForGear = stmt.getLong(index = _columnIndexOfDirtyForGear).toInt()
                _item.dirtyForGear = _tmpDirtyForGear
                val _tmpDeletedForCloud: Int
                _tmpDeletedForCloud = stmt.getLong(index = _columnIndexOfDeletedForCloud).toInt()
                _item.deletedForCloud = _tmpDeletedForCloud
                val _tmpCloudSynced: Int
                _tmpCloudSynced = stmt.getLong(index = _columnIndexOfCloudSynced).toInt()
                _item.cloudSynced = _tmpCloudSynced
                val _tmpDirtyForCloud: Int
                _tmpDirtyForCloud = stmt.getLong(index = _columnIndexOfDirtyForCloud).toInt()
                _item.dirtyForCloud = _tmpDirtyForCloud
                val _tmpDeletedForGraph: Int
                _tmpDeletedForGraph = stmt.getLong(index = _columnIndexOfDeletedForGraph).toInt()
                _item.deletedForGraph = _tmpDeletedForGraph
                val _tmpGraphSynced: Int
                _tmpGraphSynced = stmt.getLong(index = _columnIndexOfGraphSynced).toInt()
                _item.graphSynced = _tmpGraphSynced
                val _tmpDirtyForGraph: Int
                _tmpDirtyForGraph = stmt.getLong(index = _columnIndexOfDirtyForGraph).toInt()
                _item.dirtyForGraph = _tmpDirtyForGraph
                // cloud_synced_account is nullable text and goes to cloudSyncedAccount as null
                // when the cell is NULL.
                val _tmpCloudSyncedAccount: String?
                if (stmt.isNull(index = _columnIndexOfCloudSyncedAccount)) {
                    _tmpCloudSyncedAccount = null
                } else {
                    _tmpCloudSyncedAccount = stmt.getText(index = _columnIndexOfCloudSyncedAccount)
                }
                _item.cloudSyncedAccount = _tmpCloudSyncedAccount
                // The group-share pair follows the same renaming, with is_dirty_for_group_share
                // stored in dirtyForGroupShare and is_deleted_for_group_share in
                // deletedForGroupShare.
                val _tmpIsDirtyForGroupShare: Int
                _tmpIsDirtyForGroupShare = stmt.getLong(index = _columnIndexOfIsDirtyForGroupShare).toInt()
                _item.dirtyForGroupShare = _tmpIsDirtyForGroupShare
                val _tmpDeletedForGroupShare: Int
                _tmpDeletedForGroupShare = stmt.getLong(index = _columnIndexOfDeletedForGroupShare).toInt()
                _item.deletedForGroupShare = _tmpDeletedForGroupShare
                // group_type is copied from the row even though the WHERE clause only admits rows
                // where it equals 0.
                val _tmpGroupType: Int
                _tmpGroupType = stmt.getLong(index = _columnIndexOfGroupType).toInt()
                _item.groupType = _tmpGroupType
                // completed_time and weight stay Long; weight is the one non-time column here kept
                // at 64 bits.
                val _tmpCompletedTime: Long
                _tmpCompletedTime = stmt.getLong(index = _columnIndexOfCompletedTime)
                _item.completedTime = _tmpCompletedTime
                val _tmpWeight: Long
                _tmpWeight = stmt.getLong(index = _columnIndexOfWeight)
                _item.weight = _tmpWeight
                val _tmpSearchTitle: String?
                if (stmt.isNull(index = _columnIndexOfSearchTitle)) {
                    _tmpSearchTitle = null
                } else {
                    _tmpSearchTitle = stmt.getText(index = _columnIndexOfSearchTitle)
                }
                _item.searchTitle = _tmpSearchTitle
                val _tmpType: Int
                _tmpType = stmt.getLong(index = _columnIndexOfType).toInt()
                _item.type = _tmpType
                val _tmpContentUri: String?
                if (stmt.isNull(index = _columnIndexOfContentUri)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = stmt.getText(index = _columnIndexOfContentUri)
                }
                _item.contentUri = _tmpContentUri
                // Each Reminder is added only after every column has been assigned, so a read that
                // throws mid-row leaves that row out, and the whole list is discarded as the
                // exception propagates.
                _result.add(element = _item)
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // after the list is complete and before the caller receives it.
            return _result
        } finally {
            stmt.close()
        }
    }
}
