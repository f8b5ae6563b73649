/*
 * Loads the reminders of one space that are group-shared (group_type 1), dirty for group share,
 * and not deleted for cloud, gear or group share, mapping each row to a Reminder. Column positions
 * are resolved by name before stepping. Each row fills thirteen constructor arguments, and the
 * remaining columns are then set one by one through setters and properties. The statement is
 * closed in finally, and the list is returned even when it is empty.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class DirtyGroupRemindersQuery(
    private val spaceId: String?
) : (Any) -> Any? {

    override fun invoke(connection: Any): Any? {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them.
        val _sql = "SELECT * FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND group_type = 1 AND is_dirty_for_group_share = 1 AND is_deleted_for_group_share = 0 AND space_id=?"

        val stmt = (connection as SQLiteConnection).prepare(_sql)
        try {
            // A null spaceId binds NULL. Since space_id = NULL is never true in SQL, the query
            // then returns no rows.
            if (spaceId == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, spaceId)
            }

            // Each lookup throws if the result set lacks that column name. Because of SELECT *,
            // these names must match the reminder table's columns.
            val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "_id")
            val _cursorIndexOfUUID = getColumnIndexOrThrow(stmt, "uuid")
            val _cursorIndexOfCloudUUID = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val _cursorIndexOfCalendarUUID = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val _cursorIndexOfGraphUUID = getColumnIndexOrThrow(stmt, "graph_uuid")
            val _cursorIndexOfEventType = getColumnIndexOrThrow(stmt, "event_type")
            val _cursorIndexOfItemStatus = getColumnIndexOrThrow(stmt, "item_status")
            val _cursorIndexOfItemColor = getColumnIndexOrThrow(stmt, "item_color")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _cursorIndexOfIconImage = getColumnIndexOrThrow(stmt, "icon")
            val _cursorIndexOfTimeCreated = getColumnIndexOrThrow(stmt, "time_created")
            val _cursorIndexOfLastModifiedTime = getColumnIndexOrThrow(stmt, "last_modified_time")
            val _cursorIndexOfMainImageName = getColumnIndexOrThrow(stmt, "main_image_name")
            val _cursorIndexOfMainImageType = getColumnIndexOrThrow(stmt, "main_image_type")
            // The gear, cloud and graph columns come in deleted, synced and dirty triples, and
            // each is read below as an integer flag.
            val _cursorIndexOfDeletedForGear = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val _cursorIndexOfGearSynced = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val _cursorIndexOfDirtyForGear = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val _cursorIndexOfDeletedForCloud = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val _cursorIndexOfCloudSynced = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val _cursorIndexOfDirtyForCloud = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val _cursorIndexOfDeletedForGraph = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val _cursorIndexOfGraphSynced = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val _cursorIndexOfDirtyForGraph = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val _cursorIndexOfCloudSyncedAccount = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val _cursorIndexOfGroupId = getColumnIndexOrThrow(stmt, "group_id")
            val _cursorIndexOfDirtyForGroupShare = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val _cursorIndexOfDeletedForGroupShare = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val _cursorIndexOfSpaceId = getColumnIndexOrThrow(stmt, "space_id")
            val _cursorIndexOfGroupType = getColumnIndexOrThrow(stmt, "group_type")
            val _cursorIndexOfCompletedTime = getColumnIndexOrThrow(stmt, "completed_time")
            val _cursorIndexOfFavorite = getColumnIndexOrThrow(stmt, "favorite")
            val _cursorIndexOfWeight = getColumnIndexOrThrow(stmt, "weight")
            val _cursorIndexOfSearchTitle = getColumnIndexOrThrow(stmt, "search_title")
            val _cursorIndexOfType = getColumnIndexOrThrow(stmt, "type")
            val _cursorIndexOfContentUri = getColumnIndexOrThrow(stmt, "content_uri")

            // Filled in row order, with one Reminder added per row.
            val _result = mutableListOf<Reminder>()
            while (stmt.step()) {
                val temp: Reminder
                // SQLite integers come back as Long, and toInt() keeps the low 32 bits for _id and
                // the other Int fields.
                val _tmpId: Int = stmt.getLong(_cursorIndexOfId).toInt()
                // uuid and cloud_uuid are read without an isNull check, so both are taken as
                // non-null Strings.
                val _tmpUUID: String = stmt.getText(_cursorIndexOfUUID)
                val _tmpCloudUUID: String = stmt.getText(_cursorIndexOfCloudUUID)
                // Nullable text columns are guarded with isNull and kept as Kotlin null.
                val _tmpCalendarUUID: String? = if (stmt.isNull(_cursorIndexOfCalendarUUID)) null else stmt.getText(_cursorIndexOfCalendarUUID)
                val _tmpGraphUUID: String? = if (stmt.isNull(_cursorIndexOfGraphUUID)) null else stmt.getText(_cursorIndexOfGraphUUID)
                val _tmpItemStatus: Int = stmt.getLong(_cursorIndexOfItemStatus).toInt()
                val _tmpItemColor: Int = stmt.getLong(_cursorIndexOfItemColor).toInt()
                val _tmpTitle: String? = if (stmt.isNull(_cursorIndexOfTitle)) null else stmt.getText(_cursorIndexOfTitle)
                val _tmpTimeCreated: Long = stmt.getLong(_cursorIndexOfTimeCreated)
                val _tmpLastModifiedTime: Long = stmt.getLong(_cursorIndexOfLastModifiedTime)
                val _tmpGroupId: String? = if (stmt.isNull(_cursorIndexOfGroupId)) null else stmt.getText(_cursorIndexOfGroupId)
                val _tmpSpaceId: String? = if (stmt.isNull(_cursorIndexOfSpaceId)) null else stmt.getText(_cursorIndexOfSpaceId)
                val _tmpFavorite: Int = stmt.getLong(_cursorIndexOfFavorite).toInt()

                // Argument order differs from read order. Graph UUID comes before calendar UUID,
                // item color before title, and item status after the two times.
                temp = Reminder(_tmpId, _tmpUUID, _tmpCloudUUID, _tmpGraphUUID, _tmpCalendarUUID, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)

                // Event type is not a constructor argument, so it is set through setEventType
                // after construction.
                val _tmpEventType: Int = stmt.getLong(_cursorIndexOfEventType).toInt()
                temp.setEventType(_tmpEventType)

                // The icon is a blob column, and a NULL icon leaves iconImage null rather than an
                // empty array.
                val _tmpIconImage: ByteArray? = if (stmt.isNull(_cursorIndexOfIconImage)) null else stmt.getBlob(_cursorIndexOfIconImage)
                temp.iconImage = _tmpIconImage

                // main_image_name is nullable text. main_image_type beside it is an integer read
                // with no null check.
                val _tmpMainImageName: String? = if (stmt.isNull(_cursorIndexOfMainImageName)) null else stmt.getText(_cursorIndexOfMainImageName)
                temp.mainImageName = _tmpMainImageName

                val _tmpMainImageType: Int = stmt.getLong(_cursorIndexOfMainImageType).toInt()
                temp.mainImageType = _tmpMainImageType

                // The WHERE clause already fixes is_deleted_for_gear and is_deleted_for_cloud at
                // 0, so those two fields are always 0 here. The other flags are copied with no
                // check of their value.
                val _tmpDeletedForGear: Int = stmt.getLong(_cursorIndexOfDeletedForGear).toInt()
                temp.deletedForGear = _tmpDeletedForGear

                val _tmpGearSynced: Int = stmt.getLong(_cursorIndexOfGearSynced).toInt()
                temp.gearSynced = _tmpGearSynced

                val _tmpDirtyForGear: Int = stmt.getLong(_cursorIndexOfDirtyForGear).toInt()
                temp.dirtyForGear = _tmpDirtyForGear

                val _tmpDeletedForCloud: Int = stmt.getLong(_cursorIndexOfDeletedForCloud).toInt()
                temp.deletedForCloud = _tmpDeletedForCloud

                val _tmpCloudSynced: Int = stmt.getLong(_cursorIndexOfCloudSynced).toInt()
                temp.cloudSynced = _tmpCloudSynced

                val _tmpDirtyForCloud: Int = stmt.getLong(_cursorIndexOfDirtyForCloud).toInt()
                temp.dirtyForCloud = _tmpDirtyForCloud

                val _tmpDeletedForGraph: Int = stmt.getLong(_cursorIndexOfDeletedForGraph).toInt()
                temp.deletedForGraph = _tmpDeletedForGraph

                val _tmpGraphSynced: Int = stmt.getLong(_cursorIndexOfGraphSynced).toInt()
                temp.graphSynced = _tmpGraphSynced

                val _tmpDirtyForGraph: Int = stmt.getLong(_cursorIndexOfDirtyForGraph).toInt()
                temp.dirtyForGraph = _tmpDirtyForGraph

                // cloud_synced_account is the only nullable text column among the sync fields.
                val _tmpCloudSyncedAccount: String? = if (stmt.isNull(_cursorIndexOfCloudSyncedAccount)) null else stmt.getText(_cursorIndexOfCloudSyncedAccount)
                temp.cloudSyncedAccount = _tmpCloudSyncedAccount

                // These two flags were matched by the WHERE clause, so every returned row carries
                // dirty 1 and deleted 0 for group share.
                val _tmpDirtyForGroupShare: Int = stmt.getLong(_cursorIndexOfDirtyForGroupShare).toInt()
                temp.dirtyForGroupShare = _tmpDirtyForGroupShare

                val _tmpDeletedForGroupShare: Int = stmt.getLong(_cursorIndexOfDeletedForGroupShare).toInt()
                temp.deletedForGroupShare = _tmpDeletedForGroupShare

                // group_type is also pinned by the query, so this value is always 1.
                val _tmpGroupType: Int = stmt.getLong(_cursorIndexOfGroupType).toInt()
                temp.groupType = _tmpGroupType

                // completed_time and weight stay Long, and weight goes through setWeight rather
                // than a property.
                val _tmpCompletedTime: Long = stmt.getLong(_cursorIndexOfCompletedTime)
                temp.completedTime = _tmpCompletedTime

                val _tmpWeight: Long = stmt.getLong(_cursorIndexOfWeight)
                temp.setWeight(_tmpWeight)

                val _tmpSearchTitle: String? = if (stmt.isNull(_cursorIndexOfSearchTitle)) null else stmt.getText(_cursorIndexOfSearchTitle)
                temp.searchTitle = _tmpSearchTitle

                val _tmpType: Int = stmt.getLong(_cursorIndexOfType).toInt()
                temp.type = _tmpType

                val _tmpContentUri: String? = if (stmt.isNull(_cursorIndexOfContentUri)) null else stmt.getText(_cursorIndexOfContentUri)
                temp.contentUri = _tmpContentUri

                _result.add(temp)
            }
            // The return type is Any?, but the value is never null: a space with no matching rows
            // gives an empty list.
            return _result
        } finally {
            // Closing in finally frees the statement even when a column lookup or a row read
            // throws.
            stmt.close()
        }
    }
}
