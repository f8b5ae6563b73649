/*
 * Runs one title search over completed reminders that are not marked deleted, and turns each
 * result row into a Reminder. Column indexes are resolved by name once, before the first step, and
 * reused for every row; a missing column throws before any row is read. Each row's values are
 * split between the Reminder constructor and setters assigned afterwards. The list comes back
 * empty when nothing matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

// Finds completed reminders whose title contains the query, one per title, most recently modified first, at most 50.
class ReminderSearchQuery(private val query: String?) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        // The bound text is wrapped in % on both sides, so "milk" matches "Buy milk today", and
        // any % or _ in the query acts as a wildcard. GROUP BY title keeps one row per distinct
        // title, and all NULL titles form a single group. For columns outside the grouping, SQLite
        // returns values from one row of the group that the engine picks, not necessarily the
        // newest one. The ordering and the limit of 50 apply to these grouped rows.
        val statement = db.prepare("SELECT * FROM reminder WHERE title LIKE '%' || ? || '%' COLLATE NOCASE AND item_status == 2 AND is_deleted_for_cloud == 0 AND is_deleted_for_graph == 0 AND is_deleted_for_gear == 0 AND is_deleted_for_group_share == 0 GROUP BY title ORDER BY last_modified_time DESC LIMIT 50")
        return try {
            // A null query makes the concatenated pattern NULL, so LIKE never matches and an empty
            // list is returned.
            if (query == null) statement.bindNull(1) else statement.bindText(1, query)
            // The index lookups run after binding and before stepping. Each index is the position
            // of that name in the SELECT * result.
            val idId = getColumnIndexOrThrow(statement, "_id")
            val uuidId = getColumnIndexOrThrow(statement, "uuid")
            val cloudId = getColumnIndexOrThrow(statement, "cloud_uuid")
            val calendarId = getColumnIndexOrThrow(statement, "calendar_uuid")
            val graphId = getColumnIndexOrThrow(statement, "graph_uuid")
            val eventTypeId = getColumnIndexOrThrow(statement, "event_type")
            val statusId = getColumnIndexOrThrow(statement, "item_status")
            val colorId = getColumnIndexOrThrow(statement, "item_color")
            val titleId = getColumnIndexOrThrow(statement, "title")
            val iconId = getColumnIndexOrThrow(statement, "icon")
            val createdId = getColumnIndexOrThrow(statement, "time_created")
            val modifiedId = getColumnIndexOrThrow(statement, "last_modified_time")
            val imageNameId = getColumnIndexOrThrow(statement, "main_image_name")
            val imageTypeId = getColumnIndexOrThrow(statement, "main_image_type")
            val gearDeletedId = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val gearSyncedId = getColumnIndexOrThrow(statement, "is_gear_synced")
            val gearDirtyId = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val cloudDeletedId = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cloudSyncedId = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val cloudDirtyId = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val graphDeletedId = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val graphSyncedId = getColumnIndexOrThrow(statement, "is_graph_synced")
            val graphDirtyId = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val cloudAccountId = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val groupId = getColumnIndexOrThrow(statement, "group_id")
            val groupShareDirtyId = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val groupShareDeletedId = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val spaceId = getColumnIndexOrThrow(statement, "space_id")
            val groupTypeId = getColumnIndexOrThrow(statement, "group_type")
            val completedId = getColumnIndexOrThrow(statement, "completed_time")
            val favoriteId = getColumnIndexOrThrow(statement, "favorite")
            val weightId = getColumnIndexOrThrow(statement, "weight")
            val searchTitleId = getColumnIndexOrThrow(statement, "search_title")
            val typeId = getColumnIndexOrThrow(statement, "type")
            val contentUriId = getColumnIndexOrThrow(statement, "content_uri")
            val result = ArrayList<Reminder>()
            while (statement.step()) {
                val id = statement.getLong(idId).toInt()
                val uuid = statement.getText(uuidId)
                val cloudUuid = statement.getText(cloudId)
                val calendarUuid = if (statement.isNull(calendarId)) null else statement.getText(calendarId)
                val graphUuid = if (statement.isNull(graphId)) null else statement.getText(graphId)
                val status = statement.getLong(statusId).toInt()
                val color = statement.getLong(colorId).toInt()
                val title = if (statement.isNull(titleId)) null else statement.getText(titleId)
                val created = statement.getLong(createdId)
                val modified = statement.getLong(modifiedId)
                val group = if (statement.isNull(groupId)) null else statement.getText(groupId)
                val space = if (statement.isNull(spaceId)) null else statement.getText(spaceId)
                val favorite = statement.getLong(favoriteId).toInt()
                // The constructor takes graphUuid before calendarUuid, the reverse of the order
                // they are read in. Check argument positions against the constructor when changing
                // this call.
                val reminder = Reminder(id, uuid, cloudUuid, graphUuid, calendarUuid, color, title, created, modified, status, group, space, favorite)
                // Everything from event_type onward is set after construction. The deleted, synced
                // and dirty flag columns are copied as plain ints, not reduced to booleans.
                reminder.eventType = statement.getLong(eventTypeId).toInt()
                // The icon is read as a raw blob. Nullable text columns such as main_image_name,
                // cloud_synced_account, search_title and content_uri become null when stored as
                // NULL.
                if (statement.isNull(iconId)) reminder.iconImage = null else reminder.iconImage = statement.getBlob(iconId)
                if (statement.isNull(imageNameId)) reminder.mainImageName = null else reminder.mainImageName = statement.getText(imageNameId)
                reminder.mainImageType = statement.getLong(imageTypeId).toInt()
                reminder.deletedForGear = statement.getLong(gearDeletedId).toInt()
                reminder.gearSynced = statement.getLong(gearSyncedId).toInt()
                reminder.dirtyForGear = statement.getLong(gearDirtyId).toInt()
                reminder.deletedForCloud = statement.getLong(cloudDeletedId).toInt()
                reminder.cloudSynced = statement.getLong(cloudSyncedId).toInt()
                reminder.dirtyForCloud = statement.getLong(cloudDirtyId).toInt()
                reminder.deletedForGraph = statement.getLong(graphDeletedId).toInt()
                reminder.graphSynced = statement.getLong(graphSyncedId).toInt()
                reminder.dirtyForGraph = statement.getLong(graphDirtyId).toInt()
                if (statement.isNull(cloudAccountId)) reminder.cloudSyncedAccount = null else reminder.cloudSyncedAccount = statement.getText(cloudAccountId)
                reminder.dirtyForGroupShare = statement.getLong(groupShareDirtyId).toInt()
                reminder.deletedForGroupShare = statement.getLong(groupShareDeletedId).toInt()
                reminder.groupType = statement.getLong(groupTypeId).toInt()
                reminder.completedTime = statement.getLong(completedId)
                reminder.weight = statement.getLong(weightId)
                if (statement.isNull(searchTitleId)) reminder.searchTitle = null else reminder.searchTitle = statement.getText(searchTitleId)
                reminder.type = statement.getLong(typeId).toInt()
                if (statement.isNull(contentUriId)) reminder.contentUri = null else reminder.contentUri = statement.getText(contentUriId)
                // Rows are appended in query order, so the list stays sorted by
                // last_modified_time, newest first.
                result.add(reminder)
            }
            result
        } finally {
            // The finally block releases the statement both on the normal path and when a read or
            // cast throws.
            statement.close()
        }
    }
}
