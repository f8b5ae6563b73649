/*
 * Prepares one fixed SELECT on the reminder table, binds the given time, and resolves every column
 * index by name before reading. It then builds one Reminder per row, in ascending
 * last_modified_time order. Thirteen values go through the constructor, and the rest are assigned
 * as properties afterwards. Nullable text and blob columns are checked with isNull, while integer
 * columns are read directly with getLong. The statement is closed in finally whether reading
 * succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

/** Selects up to 1000 reminders that still have to be synced with gear. */
class SelectGearSyncReminders(val lastModifiedTime: Long) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        // A row matches in one of two ways, and both require group_type 0. Either it was modified
        // after the bound time and is gear-synced with is_deleted_for_gear not 2, or not
        // gear-synced with is_deleted_for_gear not 0. Or it has is_dirty_for_gear 1, whatever its
        // time. AND binds tighter than OR, so the parentheses keep each condition inside its own
        // branch. When more than 1000 rows match, only the 1000 with the smallest
        // last_modified_time come back.
        val stmt = connection.prepare(
            "SELECT * FROM reminder WHERE " +
            "(last_modified_time > ? AND ((is_gear_synced = 1 AND is_deleted_for_gear != 2) " +
            "OR (is_gear_synced = 0 AND is_deleted_for_gear != 0)) AND group_type = 0) " +
            "OR (is_dirty_for_gear = 1 AND group_type = 0) " +
            "ORDER BY last_modified_time ASC LIMIT 1000"
        )
        try {
            // Only the first branch uses this value, and the comparison is strict. For example,
            // with 100 bound, a row modified at exactly 100 matches only through is_dirty_for_gear
            // 1.
            stmt.bindLong(1, lastModifiedTime)
            // The columns are looked up by name rather than by position, because SELECT * fixes no
            // column order. A missing column throws here, before any row is read.
            val idIdx = getColumnIndexOrThrow(stmt, "_id")
            val uuidIdx = getColumnIndexOrThrow(stmt, "uuid")
            val cloudUuidIdx = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val calendarUuidIdx = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val graphUuidIdx = getColumnIndexOrThrow(stmt, "graph_uuid")
            val eventTypeIdx = getColumnIndexOrThrow(stmt, "event_type")
            val itemStatusIdx = getColumnIndexOrThrow(stmt, "item_status")
            val itemColorIdx = getColumnIndexOrThrow(stmt, "item_color")
            val titleIdx = getColumnIndexOrThrow(stmt, "title")
            val iconIdx = getColumnIndexOrThrow(stmt, "icon")
            val timeCreatedIdx = getColumnIndexOrThrow(stmt, "time_created")
            val lastModifiedTimeIdx = getColumnIndexOrThrow(stmt, "last_modified_time")
            val mainImageNameIdx = getColumnIndexOrThrow(stmt, "main_image_name")
            val mainImageTypeIdx = getColumnIndexOrThrow(stmt, "main_image_type")
            val isDeletedForGearIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val isGearSyncedIdx = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val isDirtyForGearIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val isDeletedForCloudIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val isCloudSyncedIdx = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val isDirtyForCloudIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val isDeletedForGraphIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val isGraphSyncedIdx = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val isDirtyForGraphIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val cloudSyncedAccountIdx = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val groupIdIdx = getColumnIndexOrThrow(stmt, "group_id")
            val isDirtyForGroupShareIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val isDeletedForGroupShareIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val spaceIdIdx = getColumnIndexOrThrow(stmt, "space_id")
            val groupTypeIdx = getColumnIndexOrThrow(stmt, "group_type")
            val completedTimeIdx = getColumnIndexOrThrow(stmt, "completed_time")
            val favoriteIdx = getColumnIndexOrThrow(stmt, "favorite")
            val weightIdx = getColumnIndexOrThrow(stmt, "weight")
            val searchTitleIdx = getColumnIndexOrThrow(stmt, "search_title")
            val typeIdx = getColumnIndexOrThrow(stmt, "type")
            val contentUriIdx = getColumnIndexOrThrow(stmt, "content_uri")
            val result = kotlin.collections.ArrayList<Reminder>()
            while (stmt.step()) {
                // These five text columns may be NULL and go through the constructor. uuid and
                // cloud_uuid are read with getText and have no null check.
                val calendarUuid = if (stmt.isNull(calendarUuidIdx)) null else stmt.getText(calendarUuidIdx)
                val graphUuid = if (stmt.isNull(graphUuidIdx)) null else stmt.getText(graphUuidIdx)
                val title = if (stmt.isNull(titleIdx)) null else stmt.getText(titleIdx)
                val groupId = if (stmt.isNull(groupIdIdx)) null else stmt.getText(groupIdIdx)
                val spaceId = if (stmt.isNull(spaceIdIdx)) null else stmt.getText(spaceIdIdx)
                // The argument order differs from the lookup order above. graphUuid comes before
                // calendarUuid, and itemStatus comes after the two timestamps, so swapping
                // arguments would put values in the wrong fields.
                val reminder = Reminder(
                    stmt.getLong(idIdx).toInt(), stmt.getText(uuidIdx), stmt.getText(cloudUuidIdx),
                    graphUuid, calendarUuid, stmt.getLong(itemColorIdx).toInt(), title,
                    stmt.getLong(timeCreatedIdx), stmt.getLong(lastModifiedTimeIdx),
                    stmt.getLong(itemStatusIdx).toInt(), groupId, spaceId, stmt.getLong(favoriteIdx).toInt()
                )
                reminder.eventType = stmt.getLong(eventTypeIdx).toInt()
                // icon is the only column read as a blob. NULL leaves iconImage null.
                if (stmt.isNull(iconIdx)) reminder.iconImage = null else reminder.iconImage = stmt.getBlob(iconIdx)
                if (stmt.isNull(mainImageNameIdx)) reminder.mainImageName = null else reminder.mainImageName = stmt.getText(mainImageNameIdx)
                reminder.mainImageType = stmt.getLong(mainImageTypeIdx).toInt()
                // The deleted, synced and dirty flags for gear, cloud, graph and group share are
                // copied as Int values narrowed from Long.
                reminder.deletedForGear = stmt.getLong(isDeletedForGearIdx).toInt()
                reminder.gearSynced = stmt.getLong(isGearSyncedIdx).toInt()
                reminder.dirtyForGear = stmt.getLong(isDirtyForGearIdx).toInt()
                reminder.deletedForCloud = stmt.getLong(isDeletedForCloudIdx).toInt()
                reminder.cloudSynced = stmt.getLong(isCloudSyncedIdx).toInt()
                reminder.dirtyForCloud = stmt.getLong(isDirtyForCloudIdx).toInt()
                reminder.deletedForGraph = stmt.getLong(isDeletedForGraphIdx).toInt()
                reminder.graphSynced = stmt.getLong(isGraphSyncedIdx).toInt()
                reminder.dirtyForGraph = stmt.getLong(isDirtyForGraphIdx).toInt()
                if (stmt.isNull(cloudSyncedAccountIdx)) reminder.cloudSyncedAccount = null else reminder.cloudSyncedAccount = stmt.getText(cloudSyncedAccountIdx)
                reminder.dirtyForGroupShare = stmt.getLong(isDirtyForGroupShareIdx).toInt()
                reminder.deletedForGroupShare = stmt.getLong(isDeletedForGroupShareIdx).toInt()
                reminder.groupType = stmt.getLong(groupTypeIdx).toInt()
                // completed_time and weight stay Long. The other integer columns go through toInt,
                // which keeps only the low 32 bits of larger stored values.
                reminder.completedTime = stmt.getLong(completedTimeIdx)
                reminder.weight = stmt.getLong(weightIdx)
                if (stmt.isNull(searchTitleIdx)) reminder.searchTitle = null else reminder.searchTitle = stmt.getText(searchTitleIdx)
                reminder.type = stmt.getLong(typeIdx).toInt()
                if (stmt.isNull(contentUriIdx)) reminder.contentUri = null else reminder.contentUri = stmt.getText(contentUriIdx)
                result.add(reminder)
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
