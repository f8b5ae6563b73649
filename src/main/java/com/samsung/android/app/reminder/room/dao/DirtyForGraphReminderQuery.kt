/*
 * Reads every reminder row whose is_dirty_for_graph is 1 and whose group_type is 2, and turns each
 * row into a Reminder. The instance works as a function from a connection to a result: the caller
 * passes an open SQLiteConnection and casts the returned Any? back to a list of Reminder. Column
 * positions are looked up once by name. Each step of the statement then builds one object in two
 * stages: thirteen values go through the Reminder constructor and the rest are assigned to the new
 * object afterwards. The statement is closed in every case, including when mapping a row throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Holds no state, so one instance can be invoked again on any connection; each call prepares and
 * closes its own statement.
 */
class DirtyForGraphReminderQuery : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        // The caller must pass a SQLiteConnection; any other value fails here with a
        // ClassCastException before a statement is prepared.
        val connection = (db as SQLiteConnection)
        // Both filter values are literals in the SQL, so nothing is bound. SELECT * returns every
        // reminder column, and only the columns named below are read.
        val statement = connection.prepare("SELECT * FROM reminder WHERE is_dirty_for_graph = 1 AND group_type = 2")
        try {
            // Each lookup throws if the named column is missing from the result, so a renamed or
            // dropped column fails here before any row is read, not partway through the loop. The
            // indexes stay valid for every step because they are positions in this same prepared
            // statement.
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
            val isDeletedForGearIndex = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val isGearSyncedIndex = getColumnIndexOrThrow(statement, "is_gear_synced")
            val isDirtyForGearIndex = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val isDeletedForCloudIndex = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val isCloudSyncedIndex = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val isDirtyForCloudIndex = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val isDeletedForGraphIndex = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val isGraphSyncedIndex = getColumnIndexOrThrow(statement, "is_graph_synced")
            val isDirtyForGraphIndex = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val cloudSyncedAccountIndex = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val isDirtyForGroupShareIndex = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val isDeletedForGroupShareIndex = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val spaceIdIndex = getColumnIndexOrThrow(statement, "space_id")
            val groupTypeIndex = getColumnIndexOrThrow(statement, "group_type")
            val completedTimeIndex = getColumnIndexOrThrow(statement, "completed_time")
            val favoriteIndex = getColumnIndexOrThrow(statement, "favorite")
            val weightIndex = getColumnIndexOrThrow(statement, "weight")
            val searchTitleIndex = getColumnIndexOrThrow(statement, "search_title")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val contentUriIndex = getColumnIndexOrThrow(statement, "content_uri")
            // Stays empty when no row matches, and the method then returns an empty list rather
            // than null.
            val destination = mutableListOf<Reminder>()
            // step() returns false once the rows run out; each true result exposes one row through
            // the getters below. With no ORDER BY, SQL leaves the row order unspecified.
            while (statement.step()) {
                val item: Reminder
                // SQLite integers are 64-bit and toInt() keeps only the low 32 bits, so an id of
                // 4294967297 (2^32 + 1) would become 1.
                val tmpId = statement.getLong(idIndex).toInt()
                // uuid and cloud_uuid are read without an isNull check, unlike the nullable text
                // columns below, so the mapping treats them as always present.
                val tmpUuid = statement.getText(uuidIndex)
                val tmpCloudUuid = statement.getText(cloudUuidIndex)
                val tmpCalendarUuid: String?
                if (statement.isNull(calendarUuidIndex)) {
                    tmpCalendarUuid = null
                } else {
                    tmpCalendarUuid = statement.getText(calendarUuidIndex)
                }
                val tmpGraphUuid: String?
                if (statement.isNull(graphUuidIndex)) {
                    tmpGraphUuid = null
                } else {
                    tmpGraphUuid = statement.getText(graphUuidIndex)
                }
                val _tmpItemStatus = statement.getLong(itemStatusIndex).toInt()
                val _tmpItemColor = statement.getLong(itemColorIndex).toInt()
                val tmpTitle: String?
                if (statement.isNull(titleIndex)) {
                    tmpTitle = null
                } else {
                    tmpTitle = statement.getText(titleIndex)
                }
                val tmpCreatedTime = statement.getLong(timeCreatedIndex)
                val tmpModifiedTime = statement.getLong(lastModifiedTimeIndex)
                val tmpGroupId: String?
                if (statement.isNull(groupIdIndex)) {
                    tmpGroupId = null
                } else {
                    tmpGroupId = statement.getText(groupIdIndex)
                }
                val tmpSpaceId: String?
                if (statement.isNull(spaceIdIndex)) {
                    tmpSpaceId = null
                } else {
                    tmpSpaceId = statement.getText(spaceIdIndex)
                }
                val _tmpFavorite = statement.getLong(favoriteIndex).toInt()
                // The constructor takes graph_uuid before calendar_uuid and item_color before
                // item_status, which is not the order they were read in. Arguments must therefore
                // be matched by position when a column is added.
                item = Reminder(tmpId, tmpUuid, tmpCloudUuid, tmpGraphUuid, tmpCalendarUuid, _tmpItemColor, tmpTitle, tmpCreatedTime, tmpModifiedTime, _tmpItemStatus, tmpGroupId, tmpSpaceId, _tmpFavorite)
                // Fields the constructor does not cover are assigned one by one after it. A new
                // column needs both an index lookup above and an assignment here; otherwise it
                // keeps whatever value the constructor leaves.
                item.setEventType(statement.getLong(eventTypeIndex).toInt())
                if (statement.isNull(iconIndex)) {
                    item.iconImage = null
                } else {
                    item.iconImage = statement.getBlob(iconIndex)
                }
                if (statement.isNull(mainImageNameIndex)) {
                    item.mainImageName = null
                } else {
                    item.mainImageName = statement.getText(mainImageNameIndex)
                }
                // The flag columns are read with getLong, which SQLite answers with 0 for a NULL,
                // so a null flag looks the same as an explicit 0 in the result.
                item.mainImageType = statement.getLong(mainImageTypeIndex).toInt()
                item.deletedForGear = statement.getLong(isDeletedForGearIndex).toInt()
                item.gearSynced = statement.getLong(isGearSyncedIndex).toInt()
                item.dirtyForGear = statement.getLong(isDirtyForGearIndex).toInt()
                item.deletedForCloud = statement.getLong(isDeletedForCloudIndex).toInt()
                item.cloudSynced = statement.getLong(isCloudSyncedIndex).toInt()
                item.dirtyForCloud = statement.getLong(isDirtyForCloudIndex).toInt()
                item.deletedForGraph = statement.getLong(isDeletedForGraphIndex).toInt()
                item.graphSynced = statement.getLong(isGraphSyncedIndex).toInt()
                item.dirtyForGraph = statement.getLong(isDirtyForGraphIndex).toInt()
                if (statement.isNull(cloudSyncedAccountIndex)) {
                    item.cloudSyncedAccount = null
                } else {
                    item.cloudSyncedAccount = statement.getText(cloudSyncedAccountIndex)
                }
                item.dirtyForGroupShare = statement.getLong(isDirtyForGroupShareIndex).toInt()
                item.deletedForGroupShare = statement.getLong(isDeletedForGroupShareIndex).toInt()
                item.groupType = statement.getLong(groupTypeIndex).toInt()
                item.completedTime = statement.getLong(completedTimeIndex)
                // weight is passed on as the full Long, with no toInt() narrowing, unlike the flag
                // columns.
                item.setWeight(statement.getLong(weightIndex))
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
                destination.add(item)
            }
            return destination
        } finally {
            // Closing in finally releases the statement whether the loop finishes, a lookup throws
            // or a getter fails.
            statement.close()
        }
    }
}
