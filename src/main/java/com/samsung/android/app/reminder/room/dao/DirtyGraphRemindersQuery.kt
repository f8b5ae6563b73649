/*
 * Loads the reminders in one space that are flagged dirty for graph sync and have group_type 2,
 * and maps each row onto a Reminder. The space id is bound once, and every column index is
 * resolved by name before the first step. Each row fills a Reminder through its 13-argument
 * constructor, followed by property setters for images, sync flags, group-share flags and other
 * extras. The statement is closed in finally, and rows come back in whatever order SQLite yields,
 * since the query has no ORDER BY.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * spaceId is bound to the single ? placeholder, and a null spaceId is bound as SQL NULL.
 */
class DirtyGraphRemindersQuery(private val spaceId: String?) : (SQLiteConnection) -> MutableList<Reminder> {
    override fun invoke(conn: SQLiteConnection): MutableList<Reminder> {
        val statement = conn.prepare("SELECT * FROM reminder WHERE is_dirty_for_graph = 1 AND group_type = 2 AND space_id =? ")
        val list = mutableListOf<Reminder>()
        try {
            if (spaceId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, spaceId)
            }
            // getColumnIndexOrThrow fails here, before any row is read, if the reminder table
            // lacks any of these columns.
            val _idIndex = getColumnIndexOrThrow(statement, "_id")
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
            // Each step moves to the next matching row; with no matches the loop ends at once and
            // an empty list is returned.
            while (statement.step()) {
                val _id = statement.getLong(_idIndex).toInt()
                val uuid = statement.getText(uuidIndex)
                // uuid and cloudUuid are read without NULL checks, while the calendar, graph,
                // title, group and space values become null when their column is NULL.
                val cloudUuid = statement.getText(cloudUuidIndex)
                val calendarUuid = if (statement.isNull(calendarUuidIndex)) null else statement.getText(calendarUuidIndex)
                val graphUuid = if (statement.isNull(graphUuidIndex)) null else statement.getText(graphUuidIndex)
                val itemStatus = statement.getLong(itemStatusIndex).toInt()
                val itemColor = statement.getLong(itemColorIndex).toInt()
                val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                val timeCreated = statement.getLong(timeCreatedIndex)
                val lastModifiedTime = statement.getLong(lastModifiedTimeIndex)
                val groupId = if (statement.isNull(groupIdIndex)) null else statement.getText(groupIdIndex)
                // This local spaceId shadows the constructor property, so inside the loop the name
                // refers to the row's value, which goes straight to the Reminder.
                val spaceId = if (statement.isNull(spaceIdIndex)) null else statement.getText(spaceIdIndex)
                val favorite = statement.getLong(favoriteIndex).toInt()
                // Argument order matters: graphUuid comes before calendarUuid here, the reverse of
                // the order of the column lookups above.
                val item = Reminder(_id,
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
                // Everything from here on is set through properties rather than the constructor;
                // integer columns are read as Long and narrowed to Int, and a NULL integer reads
                // as 0.
                item.eventType = statement.getLong(eventTypeIndex).toInt()
                if (statement.isNull(iconIndex)) {
                    item.iconImage = null
                } else {
                    // The icon column is read as raw BLOB bytes, not as text.
                    item.iconImage = statement.getBlob(iconIndex)
                }
                if (statement.isNull(mainImageNameIndex)) {
                    item.mainImageName = null
                } else {
                    item.mainImageName = statement.getText(mainImageNameIndex)
                }
                item.mainImageType = statement.getLong(mainImageTypeIndex).toInt()
                // The gear, cloud and graph groups each store a deleted, a synced and a dirty
                // flag, copied as they are.
                item.deletedForGear = statement.getLong(deletedForGearIndex).toInt()
                item.gearSynced = statement.getLong(gearSyncedIndex).toInt()
                item.dirtyForGear = statement.getLong(dirtyForGearIndex).toInt()
                item.deletedForCloud = statement.getLong(deletedForCloudIndex).toInt()
                item.cloudSynced = statement.getLong(cloudSyncedIndex).toInt()
                item.dirtyForCloud = statement.getLong(dirtyForCloudIndex).toInt()
                item.deletedForGraph = statement.getLong(deletedForGraphIndex).toInt()
                item.graphSynced = statement.getLong(graphSyncedIndex).toInt()
                item.dirtyForGraph = statement.getLong(dirtyForGraphIndex).toInt()
                if (statement.isNull(cloudSyncedAccountIndex)) {
                    item.cloudSyncedAccount = null
                } else {
                    item.cloudSyncedAccount = statement.getText(cloudSyncedAccountIndex)
                }
                item.dirtyForGroupShare = statement.getLong(dirtyForGroupShareIndex).toInt()
                item.deletedForGroupShare = statement.getLong(deletedForGroupShareIndex).toInt()
                item.groupType = statement.getLong(groupTypeIndex).toInt()
                // completed_time and weight stay Long, unlike the Int-narrowed flags around them.
                item.completedTime = statement.getLong(completedTimeIndex)
                item.weight = statement.getLong(weightIndex)
                if (statement.isNull(searchTitleIndex)) {
                    item.searchTitle = null
                } else {
                    item.searchTitle = statement.getText(searchTitleIndex)
                }
                item.type = statement.getLong(typeIndex).toInt()
                if (statement.isNull(contentUriIndex)) {
                    item.contentUri = null
                } else {
                    item.contentUri = statement.getText(contentUriIndex)
                }
                list.add(item)
            }
            return list
        } finally {
            statement.close()
        }
    }
}
