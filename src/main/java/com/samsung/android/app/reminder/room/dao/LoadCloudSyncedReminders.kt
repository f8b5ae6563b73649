/*
 * Reads every reminder row that is marked cloud synced, has group_type 0 and has none of its four
 * per-target deletion flags set, and maps each row to a Reminder. The statement is prepared on the
 * connection passed in, and column positions are resolved by name once. Each row first fills the
 * Reminder constructor, and the remaining properties are then set one by one. The statement is
 * closed in a finally block, and after that the collected list is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class LoadCloudSyncedReminders : (Any) -> List<Reminder> {
    override fun invoke(c: Any): List<Reminder> {
        // The WHERE clause fixes some values on every result: deletedForGear, deletedForCloud,
        // deletedForGraph, deletedForGroupShare and groupType come back as 0, and cloudSynced
        // comes back as 1.
        val sql = "SELECT * FROM reminder WHERE " +
                "is_deleted_for_cloud = 0 AND " +
                "is_deleted_for_gear = 0 AND " +
                "is_deleted_for_graph = 0 AND " +
                "is_deleted_for_group_share = 0  AND " +
                "group_type =0 AND " +
                "is_cloud_synced = 1"
        // The argument must be a SQLiteConnection; any other type throws ClassCastException before
        // a statement is prepared.
        val conn = c as SQLiteConnection
        val stmt = conn.prepare(sql)
        val results = ArrayList<Reminder>()
        try {
            // Each lookup throws if the named column is missing from the result, so a table that
            // lacks any of these columns fails before any row is read. The finally block still
            // closes the statement.
            val idIndex = getColumnIndexOrThrow(stmt, "_id")
            val uuidIndex = getColumnIndexOrThrow(stmt, "uuid")
            val cloudUuidIndex = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val calendarUuidIndex = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val graphUuidIndex = getColumnIndexOrThrow(stmt, "graph_uuid")
            val eventTypeIndex = getColumnIndexOrThrow(stmt, "event_type")
            val itemStatusIndex = getColumnIndexOrThrow(stmt, "item_status")
            val itemColorIndex = getColumnIndexOrThrow(stmt, "item_color")
            val titleIndex = getColumnIndexOrThrow(stmt, "title")
            val iconIndex = getColumnIndexOrThrow(stmt, "icon")
            val timeCreatedIndex = getColumnIndexOrThrow(stmt, "time_created")
            val lastModifiedTimeIndex = getColumnIndexOrThrow(stmt, "last_modified_time")
            val mainImageNameIndex = getColumnIndexOrThrow(stmt, "main_image_name")
            val mainImageTypeIndex = getColumnIndexOrThrow(stmt, "main_image_type")
            val isDeletedForGearIndex = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val isGearSyncedIndex = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val isDirtyForGearIndex = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val isDeletedForCloudIndex = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val isCloudSyncedIndex = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val isDirtyForCloudIndex = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val isDeletedForGraphIndex = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val isGraphSyncedIndex = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val isDirtyForGraphIndex = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val cloudSyncedAccountIndex = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val groupIdIndex = getColumnIndexOrThrow(stmt, "group_id")
            val isDirtyForGroupShareIndex = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val isDeletedForGroupShareIndex = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val spaceIdIndex = getColumnIndexOrThrow(stmt, "space_id")
            val groupTypeIndex = getColumnIndexOrThrow(stmt, "group_type")
            val completedTimeIndex = getColumnIndexOrThrow(stmt, "completed_time")
            val favoriteIndex = getColumnIndexOrThrow(stmt, "favorite")
            val weightIndex = getColumnIndexOrThrow(stmt, "weight")
            val searchTitleIndex = getColumnIndexOrThrow(stmt, "search_title")
            val typeIndex = getColumnIndexOrThrow(stmt, "type")
            val contentUriIndex = getColumnIndexOrThrow(stmt, "content_uri")

            // step returns false after the last row, so a query with no matches gives an empty
            // list rather than null.
            while (stmt.step()) {
                // uuid and cloud_uuid are read with getText without a NULL check, while
                // calendar_uuid, graph_uuid, title, group_id and space_id turn NULL into null.
                // Integer columns are read as Long and narrowed with toInt, which keeps the low 32
                // bits, so 4294967297 becomes 1.
                val reminder = Reminder(
                    id = stmt.getLong(idIndex).toInt(),
                    uuid = stmt.getText(uuidIndex),
                    cloudUuid = stmt.getText(cloudUuidIndex),
                    calendarUuid = if (stmt.isNull(calendarUuidIndex)) null else stmt.getText(calendarUuidIndex),
                    graphUuid = if (stmt.isNull(graphUuidIndex)) null else stmt.getText(graphUuidIndex),
                    itemStatus = stmt.getLong(itemStatusIndex).toInt(),
                    itemColor = stmt.getLong(itemColorIndex).toInt(),
                    title = if (stmt.isNull(titleIndex)) null else stmt.getText(titleIndex),
                    createdTime = stmt.getLong(timeCreatedIndex),
                    modifiedTime = stmt.getLong(lastModifiedTimeIndex),
                    groupId = if (stmt.isNull(groupIdIndex)) null else stmt.getText(groupIdIndex),
                    spaceId = if (stmt.isNull(spaceIdIndex)) null else stmt.getText(spaceIdIndex),
                    favorite = stmt.getLong(favoriteIndex).toInt(),
                )
                // The remaining columns are assigned to properties after construction, still
                // within the same row.
                reminder.eventType = stmt.getLong(eventTypeIndex).toInt()
                if (stmt.isNull(iconIndex)) {
                    reminder.iconImage = null
                } else {
                    // The icon column is read as raw bytes with getBlob; NULL leaves iconImage
                    // null.
                    reminder.iconImage = stmt.getBlob(iconIndex)
                }
                if (stmt.isNull(mainImageNameIndex)) {
                    reminder.mainImageName = null
                } else {
                    reminder.mainImageName = stmt.getText(mainImageNameIndex)
                }
                reminder.mainImageType = stmt.getLong(mainImageTypeIndex).toInt()
                // The gear, cloud and graph targets each copy one deleted, one synced and one
                // dirty flag, all as integers.
                reminder.deletedForGear = stmt.getLong(isDeletedForGearIndex).toInt()
                reminder.gearSynced = stmt.getLong(isGearSyncedIndex).toInt()
                reminder.dirtyForGear = stmt.getLong(isDirtyForGearIndex).toInt()
                reminder.deletedForCloud = stmt.getLong(isDeletedForCloudIndex).toInt()
                reminder.cloudSynced = stmt.getLong(isCloudSyncedIndex).toInt()
                reminder.dirtyForCloud = stmt.getLong(isDirtyForCloudIndex).toInt()
                reminder.deletedForGraph = stmt.getLong(isDeletedForGraphIndex).toInt()
                reminder.graphSynced = stmt.getLong(isGraphSyncedIndex).toInt()
                reminder.dirtyForGraph = stmt.getLong(isDirtyForGraphIndex).toInt()
                if (stmt.isNull(cloudSyncedAccountIndex)) {
                    reminder.cloudSyncedAccount = null
                } else {
                    reminder.cloudSyncedAccount = stmt.getText(cloudSyncedAccountIndex)
                }
                // The group-share target maps only a dirty flag and a deleted flag; it has no
                // synced flag in this mapping.
                reminder.dirtyForGroupShare = stmt.getLong(isDirtyForGroupShareIndex).toInt()
                reminder.deletedForGroupShare = stmt.getLong(isDeletedForGroupShareIndex).toInt()
                reminder.groupType = stmt.getLong(groupTypeIndex).toInt()
                // completed_time stays a Long, like time_created and last_modified_time, and
                // weight is also assigned as a Long.
                reminder.completedTime = stmt.getLong(completedTimeIndex)
                reminder.weight = stmt.getLong(weightIndex).toLong()
                if (stmt.isNull(searchTitleIndex)) {
                    reminder.searchTitle = null
                } else {
                    reminder.searchTitle = stmt.getText(searchTitleIndex)
                }
                reminder.type = stmt.getLong(typeIndex).toInt()
                if (stmt.isNull(contentUriIndex)) {
                    reminder.contentUri = null
                } else {
                    reminder.contentUri = stmt.getText(contentUriIndex)
                }
                // Rows are added in the order the query returns them, and with no ORDER BY that
                // order is left to SQLite.
                results.add(reminder)
            }
        } finally {
            stmt.close()
        }
        return results
    }
}
