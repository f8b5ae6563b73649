/*
 * Finds the reminders whose creation and last-modified times both equal the given values and that
 * are not marked deleted for cloud, gear or group share, and rebuilds each row as a Reminder.
 * Column positions are resolved by name once, then each row is stepped. The core fields go through
 * the constructor, and the remaining columns are copied onto the object with setters and property
 * writes. The statement is closed in a finally block, so a failed lookup or mapping does not leave
 * it open.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderByCreatedAndModifiedTimeQuery(
    val createdTime: Long,
    val modifiedTime: Long,
) : (Any?) -> List<Reminder> {
    /**
     * Expects a SQLiteConnection; any other argument fails the cast with ClassCastException. Returns
     * an empty list when nothing matches.
     */
    override fun invoke(p0: Any?): List<Reminder> {
        val p0 = p0 as SQLiteConnection
        val sql =
            "SELECT * FROM reminder WHERE time_created = ? AND last_modified_time = ? AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_group_share = 0"
        val stmt = p0.prepare(sql)
        try {
            // Positions 1 and 2 follow the order of the two placeholders: created time first, then
            // modified time.
            stmt.bindLong(1, this.createdTime)
            stmt.bindLong(2, this.modifiedTime)
            // getColumnIndexOrThrow throws when the result lacks the named column, so a renamed
            // column fails here before any row is mapped.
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
            val isDeletedForGroupShareIndex = getColumnIndexOrThrow(
                stmt,
                "is_deleted_for_group_share"
            )
            val spaceIdIndex = getColumnIndexOrThrow(stmt, "space_id")
            val groupTypeIndex = getColumnIndexOrThrow(stmt, "group_type")
            val completedTimeIndex = getColumnIndexOrThrow(stmt, "completed_time")
            val favoriteIndex = getColumnIndexOrThrow(stmt, "favorite")
            val weightIndex = getColumnIndexOrThrow(stmt, "weight")
            val searchTitleIndex = getColumnIndexOrThrow(stmt, "search_title")
            val typeIndex = getColumnIndexOrThrow(stmt, "type")
            val contentUriIndex = getColumnIndexOrThrow(stmt, "content_uri")
            val item = ArrayList<Reminder>()
            while (stmt.step()) {
                // _id is narrowed from Long to Int, keeping the low 32 bits.
                val _id = stmt.getLong(idIndex).toInt()
                val uuid = stmt.getText(uuidIndex)
                // uuid and cloud_uuid are read as text without an isNull check, unlike the
                // nullable columns below, which check isNull first.
                val cloudUuid = stmt.getText(cloudUuidIndex)
                val calendarUuid = if (stmt.isNull(calendarUuidIndex)) null else stmt.getText(calendarUuidIndex)
                val graphUuid = if (stmt.isNull(graphUuidIndex)) null else stmt.getText(graphUuidIndex)
                val itemStatus = stmt.getLong(itemStatusIndex).toInt()
                val itemColor = stmt.getLong(itemColorIndex).toInt()
                val title = if (stmt.isNull(titleIndex)) null else stmt.getText(titleIndex)
                val timeCreated = stmt.getLong(timeCreatedIndex)
                val lastModifiedTime = stmt.getLong(lastModifiedTimeIndex)
                val groupId = if (stmt.isNull(groupIdIndex)) null else stmt.getText(groupIdIndex)
                val spaceId = if (stmt.isNull(spaceIdIndex)) null else stmt.getText(spaceIdIndex)
                val favorite = stmt.getLong(favoriteIndex).toInt()
                // The argument order here is id, uuid, cloud uuid, graph uuid, calendar uuid,
                // color, title, the two times, status, group id, space id and favorite. This
                // differs from the read order above, and swapping two arguments of the same type
                // would still compile while storing values in the wrong fields.
                val reminder = Reminder(
                    _id,
                    uuid,
                    cloudUuid,
                    graphUuid,
                    calendarUuid,
                    itemColor,
                    title,
                    timeCreated,
                    lastModifiedTime,
                    itemStatus,
                    groupId,
                    spaceId,
                    favorite
                )
                // The fields outside the constructor are written after it, so these assignments
                // decide their final values on the returned object.
                reminder.setEventType(stmt.getLong(eventTypeIndex).toInt())
                if (stmt.isNull(iconIndex)) {
                    reminder.iconImage = null
                } else {
                    // The icon column is read as a blob, and a NULL icon leaves iconImage null
                    // rather than an empty array.
                    reminder.iconImage = stmt.getBlob(iconIndex)
                }
                if (stmt.isNull(mainImageNameIndex)) {
                    reminder.mainImageName = null
                } else {
                    reminder.mainImageName = stmt.getText(mainImageNameIndex)
                }
                reminder.mainImageType = stmt.getLong(mainImageTypeIndex).toInt()
                // The gear, cloud and graph sync flags are kept as Int rather than Boolean, so the
                // stored number passes through unchanged.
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
                reminder.dirtyForGroupShare = stmt.getLong(isDirtyForGroupShareIndex).toInt()
                reminder.deletedForGroupShare = stmt.getLong(isDeletedForGroupShareIndex).toInt()
                reminder.groupType = stmt.getLong(groupTypeIndex).toInt()
                // completed_time stays a Long, and a NULL stored value reads as 0 under SQLite's
                // integer conversion.
                reminder.completedTime = stmt.getLong(completedTimeIndex)
                // weight is passed as the full Long through setWeight, with no narrowing.
                reminder.setWeight(stmt.getLong(weightIndex))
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
                // Rows are added in the order SQLite returns them, and since the query has no
                // ORDER BY, the SQL does not fix that order.
                item.add(reminder)
            }
            return item
        } finally {
            stmt.close()
        }
    }

}
