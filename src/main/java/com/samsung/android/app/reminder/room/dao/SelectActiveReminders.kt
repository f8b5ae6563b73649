/*
 * Reads every reminder whose type has its lowest bit set and whose item_status is not 2, mapping
 * each row onto a Reminder. Column positions are looked up by name once. Then each cursor step
 * builds a Reminder from thirteen constructor values and sets the remaining fields one by one,
 * reading nullable columns behind isNull checks. The statement is closed in a finally block, and a
 * query with no matching rows yields an empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

internal class SelectActiveReminders : (SQLiteConnection) -> ArrayList<Reminder> {

    override fun invoke(connection: SQLiteConnection): ArrayList<Reminder> {
        // item_status != 2 also drops rows whose item_status is NULL, because a comparison with
        // NULL is never true.
        val statement = connection.prepare("SELECT * FROM reminder WHERE (type & ?) = ? AND item_status != 2")

        try {
            // Both placeholders get 1, so (type & 1) = 1 keeps odd types: type 5 (binary 101)
            // passes, and type 4 (binary 100) does not.
            val longValue = 1L
            statement.bindLong(1, longValue)
            statement.bindLong(2, longValue)

            // Indexes are resolved by name before the loop because SELECT * fixes no column order.
            // getColumnIndexOrThrow throws when a column is absent, which happens before any row
            // is read.
            val indexId = getColumnIndexOrThrow(statement, "_id")
            val indexUuid = getColumnIndexOrThrow(statement, "uuid")
            val indexCloudUuid = getColumnIndexOrThrow(statement, "cloud_uuid")
            val indexCalendarUuid = getColumnIndexOrThrow(statement, "calendar_uuid")
            val indexGraphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
            val indexEventType = getColumnIndexOrThrow(statement, "event_type")
            val indexItemStatus = getColumnIndexOrThrow(statement, "item_status")
            val indexItemColor = getColumnIndexOrThrow(statement, "item_color")
            val indexTitle = getColumnIndexOrThrow(statement, "title")
            val indexIcon = getColumnIndexOrThrow(statement, "icon")
            val indexTimeCreated = getColumnIndexOrThrow(statement, "time_created")
            val indexLastModifiedTime = getColumnIndexOrThrow(statement, "last_modified_time")
            val indexMainImageName = getColumnIndexOrThrow(statement, "main_image_name")
            val indexMainImageType = getColumnIndexOrThrow(statement, "main_image_type")
            val indexIsDeletedForGear = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val indexIsGearSynced = getColumnIndexOrThrow(statement, "is_gear_synced")
            val indexIsDirtyForGear = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val indexIsDeletedForCloud = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val indexIsCloudSynced = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val indexIsDirtyForCloud = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val indexIsDeletedForGraph = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val indexIsGraphSynced = getColumnIndexOrThrow(statement, "is_graph_synced")
            val indexIsDirtyForGraph = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val indexCloudSyncedAccount = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val indexGroupId = getColumnIndexOrThrow(statement, "group_id")
            val indexIsDirtyForGroupShare = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val indexIsDeletedForGroupShare = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val indexSpaceId = getColumnIndexOrThrow(statement, "space_id")
            val indexGroupType = getColumnIndexOrThrow(statement, "group_type")
            val indexCompletedTime = getColumnIndexOrThrow(statement, "completed_time")
            val indexFavorite = getColumnIndexOrThrow(statement, "favorite")
            val indexWeight = getColumnIndexOrThrow(statement, "weight")
            val indexSearchTitle = getColumnIndexOrThrow(statement, "search_title")
            val indexType = getColumnIndexOrThrow(statement, "type")
            val indexContentUri = getColumnIndexOrThrow(statement, "content_uri")

            val resultList = ArrayList<Reminder>()
            while (statement.step()) {
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits of larger values.
                val id = statement.getLong(indexId).toInt()
                // uuid and cloud_uuid are read without an isNull check, unlike the nullable text
                // columns that follow.
                val uuid = statement.getText(indexUuid)
                val cloudUuid = statement.getText(indexCloudUuid)
                // Nullable columns are tested first so that a NULL maps to Kotlin null.
                val calendarUuid = if (statement.isNull(indexCalendarUuid)) null else statement.getText(indexCalendarUuid)
                val graphUuid = if (statement.isNull(indexGraphUuid)) null else statement.getText(indexGraphUuid)
                val itemStatus = statement.getLong(indexItemStatus).toInt()
                val itemColor = statement.getLong(indexItemColor).toInt()
                val title = if (statement.isNull(indexTitle)) null else statement.getText(indexTitle)
                val timeCreated = statement.getLong(indexTimeCreated)
                val lastModifiedTime = statement.getLong(indexLastModifiedTime)
                val groupId = if (statement.isNull(indexGroupId)) null else statement.getText(indexGroupId)
                val spaceId = if (statement.isNull(indexSpaceId)) null else statement.getText(indexSpaceId)
                val favorite = statement.getLong(indexFavorite).toInt()

                // Arguments are positional. graphUuid comes before calendarUuid here even though
                // they were read in the opposite order, so any change must follow the
                // constructor's parameter list.
                val reminder = Reminder(
                    id, uuid, cloudUuid, graphUuid, calendarUuid, itemColor,
                    title, timeCreated, lastModifiedTime, itemStatus, groupId, spaceId, favorite
                )
                // Fields outside the constructor are assigned after construction, each from its
                // own column index.
                reminder.eventType = statement.getLong(indexEventType).toInt()

                if (statement.isNull(indexIcon)) {
                    reminder.iconImage = null
                } else {
                    // The icon column is read as raw bytes with getBlob.
                    reminder.iconImage = statement.getBlob(indexIcon)
                }

                if (statement.isNull(indexMainImageName)) {
                    reminder.mainImageName = null
                } else {
                    reminder.mainImageName = statement.getText(indexMainImageName)
                }

                reminder.mainImageType = statement.getLong(indexMainImageType).toInt()
                // The gear, cloud and graph sync flags are copied one to one as Ints from their
                // own columns.
                reminder.deletedForGear = statement.getLong(indexIsDeletedForGear).toInt()
                reminder.gearSynced = statement.getLong(indexIsGearSynced).toInt()
                reminder.dirtyForGear = statement.getLong(indexIsDirtyForGear).toInt()
                reminder.deletedForCloud = statement.getLong(indexIsDeletedForCloud).toInt()
                reminder.cloudSynced = statement.getLong(indexIsCloudSynced).toInt()
                reminder.dirtyForCloud = statement.getLong(indexIsDirtyForCloud).toInt()
                reminder.deletedForGraph = statement.getLong(indexIsDeletedForGraph).toInt()
                reminder.graphSynced = statement.getLong(indexIsGraphSynced).toInt()
                reminder.dirtyForGraph = statement.getLong(indexIsDirtyForGraph).toInt()

                if (statement.isNull(indexCloudSyncedAccount)) {
                    reminder.cloudSyncedAccount = null
                } else {
                    reminder.cloudSyncedAccount = statement.getText(indexCloudSyncedAccount)
                }

                reminder.dirtyForGroupShare = statement.getLong(indexIsDirtyForGroupShare).toInt()
                reminder.deletedForGroupShare = statement.getLong(indexIsDeletedForGroupShare).toInt()
                reminder.groupType = statement.getLong(indexGroupType).toInt()
                // completedTime and weight keep the full Long value, with no narrowing.
                reminder.completedTime = statement.getLong(indexCompletedTime)
                reminder.weight = statement.getLong(indexWeight)

                if (statement.isNull(indexSearchTitle)) {
                    reminder.searchTitle = null
                } else {
                    reminder.searchTitle = statement.getText(indexSearchTitle)
                }

                reminder.type = statement.getLong(indexType).toInt()

                if (statement.isNull(indexContentUri)) {
                    reminder.contentUri = null
                } else {
                    reminder.contentUri = statement.getText(indexContentUri)
                }

                // Rows are appended in the order the query returns them; the SQL has no ORDER BY,
                // so that order is not fixed.
                resultList.add(reminder)
            }

            return resultList
        } finally {
            statement.close()
        }
    }
}
