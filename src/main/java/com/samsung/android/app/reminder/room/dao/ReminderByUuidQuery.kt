/*
 * Looks up one reminder by its uuid, skipping any row flagged deleted for cloud, gear, graph or
 * group share. It maps the first matching row into a Reminder, or returns null when none matches.
 * Column positions are resolved by name once per call. The row is read with null checks only on
 * most text columns and the blob column, and the prepared statement is closed in a finally block
 * whether the call returns or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Single-purpose function object: the input must be a SQLiteConnection, and the result is a
 * Reminder or null typed as Any?.
 */
class ReminderByUuidQuery(val uuid: String) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        val statement = connection.prepare(
            "SELECT * FROM reminder WHERE uuid = ? AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0"
        )
        return try {
            // The uuid is the only placeholder; all four deletion filters are constants in the
            // SQL.
            statement.bindText(1, uuid)
            // Every column the mapping reads is resolved by name here, so a schema change that
            // drops or renames one fails with an exception instead of mapping the wrong column.
            val columnId = getColumnIndexOrThrow(statement, "_id")
            val columnUuid = getColumnIndexOrThrow(statement, "uuid")
            val columnCloudUuid = getColumnIndexOrThrow(statement, "cloud_uuid")
            val columnCalendarUuid = getColumnIndexOrThrow(statement, "calendar_uuid")
            val columnGraphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
            val columnEventType = getColumnIndexOrThrow(statement, "event_type")
            val columnItemStatus = getColumnIndexOrThrow(statement, "item_status")
            val columnItemColor = getColumnIndexOrThrow(statement, "item_color")
            val columnTitle = getColumnIndexOrThrow(statement, "title")
            val columnIcon = getColumnIndexOrThrow(statement, "icon")
            val columnTimeCreated = getColumnIndexOrThrow(statement, "time_created")
            val columnLastModifiedTime = getColumnIndexOrThrow(statement, "last_modified_time")
            val columnMainImageName = getColumnIndexOrThrow(statement, "main_image_name")
            val columnMainImageType = getColumnIndexOrThrow(statement, "main_image_type")
            val columnIsDeletedForGear = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val columnIsGearSynced = getColumnIndexOrThrow(statement, "is_gear_synced")
            val columnIsDirtyForGear = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val columnIsDeletedForCloud = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val columnIsCloudSynced = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val columnIsDirtyForCloud = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val columnIsDeletedForGraph = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val columnIsGraphSynced = getColumnIndexOrThrow(statement, "is_graph_synced")
            val columnIsDirtyForGraph = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val columnCloudSyncedAccount = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val columnGroupId = getColumnIndexOrThrow(statement, "group_id")
            val columnIsDirtyForGroupShare = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val columnIsDeletedForGroupShare = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val columnSpaceId = getColumnIndexOrThrow(statement, "space_id")
            val columnGroupType = getColumnIndexOrThrow(statement, "group_type")
            val columnCompletedTime = getColumnIndexOrThrow(statement, "completed_time")
            val columnFavorite = getColumnIndexOrThrow(statement, "favorite")
            val columnWeight = getColumnIndexOrThrow(statement, "weight")
            val columnSearchTitle = getColumnIndexOrThrow(statement, "search_title")
            val columnType = getColumnIndexOrThrow(statement, "type")
            val columnContentUri = getColumnIndexOrThrow(statement, "content_uri")

            // Only the first row is mapped; any further rows are left unread.
            if (statement.step()) {
                val i = statement.getLong(columnId).toInt()
                // uuid and cloud_uuid are read without an isNull check, unlike the other text
                // columns.
                val text = statement.getText(columnUuid)
                val text2 = statement.getText(columnCloudUuid)
                val string = if (statement.isNull(columnCalendarUuid)) null else statement.getText(columnCalendarUuid)
                val string2 = if (statement.isNull(columnGraphUuid)) null else statement.getText(columnGraphUuid)
                // Status, color and the other integer flags are stored as 64-bit values and
                // narrowed with toInt(); time_created, last_modified_time, completed_time and
                // weight stay Long.
                val i2 = statement.getLong(columnItemStatus).toInt()
                val i3 = statement.getLong(columnItemColor).toInt()
                val string3 = if (statement.isNull(columnTitle)) null else statement.getText(columnTitle)
                val j = statement.getLong(columnTimeCreated)
                val j2 = statement.getLong(columnLastModifiedTime)
                val string4 = if (statement.isNull(columnGroupId)) null else statement.getText(columnGroupId)
                val string5 = if (statement.isNull(columnSpaceId)) null else statement.getText(columnSpaceId)
                val i4 = statement.getLong(columnFavorite).toInt()
                // The constructor takes only part of the row, in its own order: the calendar and
                // graph uuids are swapped, and status comes after the timestamps. Every other
                // column is copied through the setters below.
                val reminder = Reminder(i, text, text2, string2, string, i3, string3, j, j2, i2, string4, string5, i4)
                reminder.eventType = statement.getLong(columnEventType).toInt()
                // The icon is the only blob column and is kept as raw bytes, or null when the
                // column is NULL.
                reminder.iconImage = if (statement.isNull(columnIcon)) null else statement.getBlob(columnIcon)
                reminder.mainImageName = if (statement.isNull(columnMainImageName)) null else statement.getText(columnMainImageName)
                reminder.mainImageType = statement.getLong(columnMainImageType).toInt()
                // The nine per-channel flags (deleted, synced and dirty for gear, cloud and graph)
                // are copied as Int; the WHERE clause already ensures the three deleted values are
                // 0.
                reminder.deletedForGear = statement.getLong(columnIsDeletedForGear).toInt()
                reminder.gearSynced = statement.getLong(columnIsGearSynced).toInt()
                reminder.dirtyForGear = statement.getLong(columnIsDirtyForGear).toInt()
                reminder.deletedForCloud = statement.getLong(columnIsDeletedForCloud).toInt()
                reminder.cloudSynced = statement.getLong(columnIsCloudSynced).toInt()
                reminder.dirtyForCloud = statement.getLong(columnIsDirtyForCloud).toInt()
                reminder.deletedForGraph = statement.getLong(columnIsDeletedForGraph).toInt()
                reminder.graphSynced = statement.getLong(columnIsGraphSynced).toInt()
                reminder.dirtyForGraph = statement.getLong(columnIsDirtyForGraph).toInt()
                reminder.cloudSyncedAccount = if (statement.isNull(columnCloudSyncedAccount)) null else statement.getText(columnCloudSyncedAccount)
                reminder.dirtyForGroupShare = statement.getLong(columnIsDirtyForGroupShare).toInt()
                // deletedForGroupShare is always 0 for a returned row because of the WHERE filter.
                reminder.deletedForGroupShare = statement.getLong(columnIsDeletedForGroupShare).toInt()
                reminder.groupType = statement.getLong(columnGroupType).toInt()
                reminder.completedTime = statement.getLong(columnCompletedTime)
                reminder.weight = statement.getLong(columnWeight)
                reminder.searchTitle = if (statement.isNull(columnSearchTitle)) null else statement.getText(columnSearchTitle)
                reminder.type = statement.getLong(columnType).toInt()
                reminder.contentUri = if (statement.isNull(columnContentUri)) null else statement.getText(columnContentUri)
                // The populated Reminder is the value of the try block and so the method's result.
                reminder
            } else {
                null
            }
        } finally {
            // Runs on every path, including the null case and any exception from binding or
            // reading.
            statement.close()
        }
    }
}
