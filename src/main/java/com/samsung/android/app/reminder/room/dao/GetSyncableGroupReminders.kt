/*
 * Reads joined dates and reminder rows that have group_type 2, are graph-synced and not dirty for
 * graph, are not deleted for any target, and were modified after a fixed cutoff, and turns each
 * into a Reminder. The argument must be a SQLiteConnection. Column positions are resolved by name
 * once before the loop. Each row then builds a Reminder from its constructor fields and fills the
 * remaining sync, image and metadata fields through setters. The statement is closed in a finally
 * block, and no match yields an empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class GetSyncableGroupReminders : (Any) -> List<Reminder> {
    override fun invoke(p1: Any): List<Reminder> {
        val connection = p1 as SQLiteConnection
        // SELECT * over a join means the column lookups below depend on the combined column set of
        // both tables. The single placeholder is the lower bound on last_modified_time.
        val statement =
            connection.prepare("SELECT * FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0  AND group_type =2 AND is_dirty_for_graph = 0 AND is_graph_synced = 1 AND last_modified_time > ?")
        val result = ArrayList<Reminder>()
        try {
            // The bound value is a fixed constant, not a parameter of this class, so every call
            // uses the same strict lower bound. A row whose last_modified_time equals it exactly
            // is excluded.
            statement.bindLong(1, 1757408400000L)
            // Every index is resolved before stepping, so a column missing from the result throws
            // before any Reminder is built, and the lookups run once rather than per row.
            val cursorIndexId = getColumnIndexOrThrow(statement, "_id")
            val cursorIndexUuid = getColumnIndexOrThrow(statement, "uuid")
            val cursorIndexCloudUuid = getColumnIndexOrThrow(statement, "cloud_uuid")
            val cursorIndexCalendarUuid =
                getColumnIndexOrThrow(statement, "calendar_uuid")
            val cursorIndexGraphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
            val cursorIndexEventType = getColumnIndexOrThrow(statement, "event_type")
            val cursorIndexItemStatus = getColumnIndexOrThrow(statement, "item_status")
            val cursorIndexItemColor = getColumnIndexOrThrow(statement, "item_color")
            val cursorIndexTitle = getColumnIndexOrThrow(statement, "title")
            val cursorIndexIconImage = getColumnIndexOrThrow(statement, "icon")
            val cursorIndexTimeCreated =
                getColumnIndexOrThrow(statement, "time_created")
            val cursorIndexLastModifiedTime =
                getColumnIndexOrThrow(statement, "last_modified_time")
            val cursorIndexMainImageName =
                getColumnIndexOrThrow(statement, "main_image_name")
            val cursorIndexMainImageType =
                getColumnIndexOrThrow(statement, "main_image_type")
            val cursorIndexDeletedForGear =
                getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val cursorIndexGearSynced =
                getColumnIndexOrThrow(statement, "is_gear_synced")
            val cursorIndexDirtyForGear =
                getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val cursorIndexDeletedForCloud =
                getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cursorIndexCloudSynced =
                getColumnIndexOrThrow(statement, "is_cloud_synced")
            val cursorIndexDirtyForCloud =
                getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val cursorIndexDeletedForGraph =
                getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val cursorIndexGraphSynced =
                getColumnIndexOrThrow(statement, "is_graph_synced")
            val cursorIndexDirtyForGraph =
                getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val cursorIndexCloudSyncedAccount =
                getColumnIndexOrThrow(statement, "cloud_synced_account")
            val cursorIndexGroupId = getColumnIndexOrThrow(statement, "group_id")
            val cursorIndexDirtyForGroupShare =
                getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val cursorIndexDeletedForGroupShare =
                getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val cursorIndexSpaceId = getColumnIndexOrThrow(statement, "space_id")
            val cursorIndexGroupType = getColumnIndexOrThrow(statement, "group_type")
            val cursorIndexCompletedTime =
                getColumnIndexOrThrow(statement, "completed_time")
            val cursorIndexFavorite = getColumnIndexOrThrow(statement, "favorite")
            val cursorIndexWeight = getColumnIndexOrThrow(statement, "weight")
            val cursorIndexSearchTitle =
                getColumnIndexOrThrow(statement, "search_title")
            val cursorIndexType = getColumnIndexOrThrow(statement, "type")
            val cursorIndexContentUri = getColumnIndexOrThrow(statement, "content_uri")
            // One Reminder is created per matching row, in the order SQLite returns them. No ORDER
            // BY is given, so that order is not fixed.
            while (statement.step()) {
                // Constructor arguments come from _id, uuid, cloud_uuid, graph_uuid,
                // calendar_uuid, item_color, title, time_created, last_modified_time, item_status,
                // group_id, space_id and favorite, in that order. graph_uuid is passed before
                // calendar_uuid even though their indices were looked up the other way round.
                val reminder = Reminder(
                    statement.getLong(cursorIndexId).toInt(),
                    statement.getText(cursorIndexUuid),
                    statement.getText(cursorIndexCloudUuid),
                    if (statement.isNull(cursorIndexGraphUuid)) null else statement.getText(
                        cursorIndexGraphUuid
                    ),
                    if (statement.isNull(cursorIndexCalendarUuid)) null else statement.getText(
                        cursorIndexCalendarUuid
                    ),
                    statement.getLong(cursorIndexItemColor).toInt(),
                    if (statement.isNull(cursorIndexTitle)) null else statement.getText(
                        cursorIndexTitle
                    ),
                    statement.getLong(cursorIndexTimeCreated),
                    statement.getLong(cursorIndexLastModifiedTime),
                    statement.getLong(cursorIndexItemStatus).toInt(),
                    if (statement.isNull(cursorIndexGroupId)) null else statement.getText(
                        cursorIndexGroupId
                    ),
                    if (statement.isNull(cursorIndexSpaceId)) null else statement.getText(
                        cursorIndexSpaceId
                    ),
                    statement.getLong(cursorIndexFavorite).toInt()
                )
                // Fields outside the constructor are assigned afterwards, one per column. Integer
                // columns are read as Long and narrowed with toInt wherever the code does so.
                reminder.eventType = statement.getLong(cursorIndexEventType).toInt()
                // The icon column is read as raw bytes, and a NULL column leaves iconImage null
                // instead of holding an empty array.
                reminder.iconImage =
                    if (statement.isNull(cursorIndexIconImage)) null else statement.getBlob(
                        cursorIndexIconImage
                    )
                reminder.mainImageName =
                    if (statement.isNull(cursorIndexMainImageName)) null else statement.getText(
                        cursorIndexMainImageName
                    )
                reminder.mainImageType = statement.getLong(cursorIndexMainImageType).toInt()
                // Sync state for gear, cloud and graph is kept as integer flags copied as stored.
                // Given the WHERE clause, deletedForGear, deletedForCloud, deletedForGraph and
                // dirtyForGraph are 0 here, and graphSynced is 1.
                reminder.deletedForGear = statement.getLong(cursorIndexDeletedForGear).toInt()
                reminder.gearSynced = statement.getLong(cursorIndexGearSynced).toInt()
                reminder.dirtyForGear = statement.getLong(cursorIndexDirtyForGear).toInt()
                reminder.deletedForCloud = statement.getLong(cursorIndexDeletedForCloud).toInt()
                reminder.cloudSynced = statement.getLong(cursorIndexCloudSynced).toInt()
                reminder.dirtyForCloud = statement.getLong(cursorIndexDirtyForCloud).toInt()
                reminder.deletedForGraph = statement.getLong(cursorIndexDeletedForGraph).toInt()
                reminder.graphSynced = statement.getLong(cursorIndexGraphSynced).toInt()
                reminder.dirtyForGraph = statement.getLong(cursorIndexDirtyForGraph).toInt()
                reminder.cloudSyncedAccount =
                    if (statement.isNull(cursorIndexCloudSyncedAccount)) null else statement.getText(
                        cursorIndexCloudSyncedAccount
                    )
                reminder.dirtyForGroupShare = statement.getLong(cursorIndexDirtyForGroupShare).toInt()
                // deletedForGroupShare is likewise 0 for every row that passes the filter.
                reminder.deletedForGroupShare = (
                    statement.getLong(cursorIndexDeletedForGroupShare).toInt()
                )
                // groupType is 2 for every returned row, matching the query filter.
                reminder.groupType = statement.getLong(cursorIndexGroupType).toInt()
                // completed_time and weight are read as Long without an isNull test, unlike the
                // nullable text columns.
                reminder.completedTime = statement.getLong(cursorIndexCompletedTime)
                reminder.weight = statement.getLong(cursorIndexWeight)
                reminder.searchTitle =
                    if (statement.isNull(cursorIndexSearchTitle)) null else statement.getText(
                        cursorIndexSearchTitle
                    )
                reminder.type = statement.getLong(cursorIndexType).toInt()
                reminder.contentUri =
                    if (statement.isNull(cursorIndexContentUri)) null else statement.getText(
                        cursorIndexContentUri
                    )
                // The Reminder is added only after all setters have run, so the list holds fully
                // filled objects.
                result.add(reminder)
            }
        } finally {
            // Closing in finally releases the statement even when a lookup or a read throws
            // partway through the loop.
            statement.close()
        }
        // Each call builds and returns its own new ArrayList.
        return result
    }
}
