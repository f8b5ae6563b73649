/*
 * Loads one reminder by uuid from the reminder table, skipping rows flagged as deleted for cloud,
 * and returns it or null. The query is prepared on the passed connection, and every column index
 * is looked up by name in advance. Only the first matching row is mapped: thirteen fields go to
 * the constructor and the rest go through setters. The statement is closed in the finally block
 * whether mapping succeeds, returns null or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderByUuid(
    val uuid: String?
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        // Rows whose is_deleted_for_cloud is not 0 are filtered out in SQL, so a reminder marked
        // for cloud deletion reads as absent.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM reminder WHERE uuid = ? AND is_deleted_for_cloud = 0")
        try {
            // A null uuid is bound as SQL NULL. Because uuid = NULL is never true in SQL, that
            // case always returns null.
            if (uuid == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, uuid)
            }
            // All lookups run before step and throw if the SELECT * result lacks a column, so the
            // table must carry every column named here.
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
            val cloudUuidIndex = getColumnIndexOrThrow(statement, "cloud_uuid")
            val calendarUuidIndex = getColumnIndexOrThrow(statement, "calendar_uuid")
            val graphUuidIndex = getColumnIndexOrThrow(statement, "graph_uuid")
            val eventTypeIndex = getColumnIndexOrThrow(statement, "event_type")
            val itemStatusIndex = getColumnIndexOrThrow(statement, "item_status")
            val itemColorIndex = getColumnIndexOrThrow(statement, "item_color")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val timeCreatedIndex = getColumnIndexOrThrow(statement, "time_created")
            val lastModifiedTimeIndex = getColumnIndexOrThrow(statement, "last_modified_time")
            val mainImageNameIndex = getColumnIndexOrThrow(statement, "main_image_name")
            val mainImageTypeIndex = getColumnIndexOrThrow(statement, "main_image_type")
            val deletedForGearIndex = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val gearSyncedIndex = getColumnIndexOrThrow(statement, "is_gear_synced")
            val dirtyForGearIndex = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val deletedForCloudIndex = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cloudSyncedIndex = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val dirtyForCloudIndex = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val deletedForGraphIndex = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val graphSyncedIndex = getColumnIndexOrThrow(statement, "is_graph_synced")
            val dirtyForGraphIndex = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val cloudSyncedAccountIndex = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val dirtyForGroupShareIndex = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val deletedForGroupShareIndex = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val spaceIdIndex = getColumnIndexOrThrow(statement, "space_id")
            val groupTypeIndex = getColumnIndexOrThrow(statement, "group_type")
            val completedTimeIndex = getColumnIndexOrThrow(statement, "completed_time")
            val favoriteIndex = getColumnIndexOrThrow(statement, "favorite")
            val weightIndex = getColumnIndexOrThrow(statement, "weight")
            val searchTitleIndex = getColumnIndexOrThrow(statement, "search_title")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val contentUriIndex = getColumnIndexOrThrow(statement, "content_uri")
            // One step maps at most one row. Only the first match is read, and any further matches
            // are ignored.
            if (statement.step()) {
                // The _id column is read as a Long and narrowed to Int for the model.
                val id = statement.getLong(idIndex).toInt()
                val reminderUuid = statement.getText(uuidIndex)
                val cloudUuid = statement.getText(cloudUuidIndex)
                // Nullable text columns are checked with isNull first and map to Kotlin null. uuid
                // and cloud_uuid are read without that check.
                val calendarUuid = if (statement.isNull(calendarUuidIndex)) null else statement.getText(calendarUuidIndex)
                val graphUuid = if (statement.isNull(graphUuidIndex)) null else statement.getText(graphUuidIndex)
                val itemStatus = statement.getLong(itemStatusIndex).toInt()
                val itemColor = statement.getLong(itemColorIndex).toInt()
                val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                val timeCreated = statement.getLong(timeCreatedIndex)
                val lastModifiedTime = statement.getLong(lastModifiedTimeIndex)
                val groupId = if (statement.isNull(groupIdIndex)) null else statement.getText(groupIdIndex)
                val spaceId = if (statement.isNull(spaceIdIndex)) null else statement.getText(spaceIdIndex)
                val favorite = statement.getLong(favoriteIndex).toInt()
                // The constructor takes graphUuid before calendarUuid and itemStatus after
                // lastModifiedTime, which differs from the column order. Swapping two arguments of
                // the same type would still compile and silently mix up fields.
                val reminder = Reminder(id, reminderUuid, cloudUuid, graphUuid, calendarUuid, itemColor, title, timeCreated, lastModifiedTime, itemStatus, groupId, spaceId, favorite)
                // The remaining columns go through setters after construction. Numeric columns are
                // narrowed from Long to Int, except completed_time and weight.
                reminder.setEventType(statement.getLong(eventTypeIndex).toInt())
                // The icon is a BLOB. A NULL icon is passed as null rather than read, so getBlob
                // only runs on stored bytes.
                if (statement.isNull(iconIndex)) {
                    reminder.setIconImage(null)
                } else {
                    reminder.setIconImage(statement.getBlob(iconIndex))
                }
                if (statement.isNull(mainImageNameIndex)) {
                    reminder.setMainImageName(null)
                } else {
                    reminder.setMainImageName(statement.getText(mainImageNameIndex))
                }
                reminder.setMainImageType(statement.getLong(mainImageTypeIndex).toInt())
                // The deleted, synced and dirty flags for gear, cloud and graph are passed as raw
                // Int values, with no Boolean conversion here.
                reminder.setDeletedForGear(statement.getLong(deletedForGearIndex).toInt())
                reminder.setGearSynced(statement.getLong(gearSyncedIndex).toInt())
                reminder.setDirtyForGear(statement.getLong(dirtyForGearIndex).toInt())
                reminder.setDeletedForCloud(statement.getLong(deletedForCloudIndex).toInt())
                reminder.setCloudSynced(statement.getLong(cloudSyncedIndex).toInt())
                reminder.setDirtyForCloud(statement.getLong(dirtyForCloudIndex).toInt())
                reminder.setDeletedForGraph(statement.getLong(deletedForGraphIndex).toInt())
                reminder.setGraphSynced(statement.getLong(graphSyncedIndex).toInt())
                reminder.setDirtyForGraph(statement.getLong(dirtyForGraphIndex).toInt())
                if (statement.isNull(cloudSyncedAccountIndex)) {
                    reminder.setCloudSyncedAccount(null)
                } else {
                    reminder.setCloudSyncedAccount(statement.getText(cloudSyncedAccountIndex))
                }
                // The group share flags get the same raw Int handling.
                reminder.setDirtyForGroupShare(statement.getLong(dirtyForGroupShareIndex).toInt())
                reminder.setDeletedForGroupShare(statement.getLong(deletedForGroupShareIndex).toInt())
                reminder.setGroupType(statement.getLong(groupTypeIndex).toInt())
                // completed_time and weight are passed as Long without narrowing, unlike the other
                // numeric columns.
                reminder.setCompletedTime(statement.getLong(completedTimeIndex))
                reminder.setWeight(statement.getLong(weightIndex))
                if (statement.isNull(searchTitleIndex)) {
                    reminder.setSearchTitle(null)
                } else {
                    reminder.setSearchTitle(statement.getText(searchTitleIndex))
                }
                reminder.setType(statement.getLong(typeIndex).toInt())
                if (statement.isNull(contentUriIndex)) {
                    reminder.setContentUri(null)
                } else {
                    reminder.setContentUri(statement.getText(contentUriIndex))
                }
                // Returning from inside try still runs the finally block, so the statement is
                // closed before the reminder reaches the caller.
                return reminder
            }
            // Reached when no row matched, which includes a null uuid and a reminder deleted for
            // cloud.
            return null
        } finally {
            statement.close()
        }
    }
}
