/*
 * Does one of two jobs, chosen by mode. In mode 0 it reads every reminder in one space that has
 * group_type 1, is deleted for group share and is not deleted for cloud, and builds a list of
 * Reminder objects from those rows. In any other mode it only tests the argument against the Class
 * held in payload. The mode-0 path first resolves each column index by name, then fills each
 * Reminder partly through its constructor and partly through property setters. The statement is
 * closed on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder
import java.io.Serializable

class GroupShareReminderQuery(@JvmField val payload: Serializable, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Any mode other than 0 holds a Class and only tests the argument against it
        if (mode != 0) {
            // If payload is not a Class, the cast throws ClassCastException; otherwise the Boolean
            // result is returned as Any?.
            return (payload as Class<*>).isInstance(arg)
        }

        // In mode 0 the payload must be a String or null and the argument a SQLiteConnection, or the
        // casts throw ClassCastException.
        val spaceId = payload as String?
        val conn = arg as SQLiteConnection

        // The space filter uses =, so binding NULL never matches any row, and a null spaceId gives
        // an empty list, not the reminders that have no space.
        val stmt = conn.prepare("SELECT * FROM reminder WHERE is_deleted_for_cloud = 0 AND group_type = 1 AND is_deleted_for_group_share = 1 AND space_id=?")

        try {
            val list = java.util.ArrayList<Reminder>()
            // A Kotlin null cannot go through bindText, so it is bound explicitly as SQL NULL.
            if (spaceId == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, spaceId)
            }

            // The indexes are looked up by name once, before the first step, so the column order
            // of SELECT * does not matter and a missing column throws before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "_id")
            val _cursorIndexOfUuid = getColumnIndexOrThrow(stmt, "uuid")
            val _cursorIndexOfCloudUuid = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val _cursorIndexOfCalendareUuid = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val _cursorIndexOfGraphUuid = getColumnIndexOrThrow(stmt, "graph_uuid")
            val _cursorIndexOfEventType = getColumnIndexOrThrow(stmt, "event_type")
            val _cursorIndexOfItemStatus = getColumnIndexOrThrow(stmt, "item_status")
            val _cursorIndexOfItemColor = getColumnIndexOrThrow(stmt, "item_color")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _cursorIndexOfIcon = getColumnIndexOrThrow(stmt, "icon")
            val _cursorIndexOfTimeCreated = getColumnIndexOrThrow(stmt, "time_created")
            val _cursorIndexOfLastModifiedTime = getColumnIndexOrThrow(stmt, "last_modified_time")
            val _cursorIndexOfMainImageName = getColumnIndexOrThrow(stmt, "main_image_name")
            val _cursorIndexOfMainImageType = getColumnIndexOrThrow(stmt, "main_image_type")
            val _cursorIndexOfDeletedForGear = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val _cursorIndexOfGearSynced = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val _cursorIndexOfDirtyForGear = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val _cursorIndexOfDeletedForCloud = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val _cursorIndexOfCloudSynced = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val _cursorIndexOfDirtyForCloud = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val _cursorIndexOfDeletedForGraph = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val _cursorIndexOfGraphSynced = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val _cursorIndexOfDirtyForGraph = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val _cursorIndexOfCloudSyncedAccount = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val _cursorIndexOfGroupId = getColumnIndexOrThrow(stmt, "group_id")
            val _cursorIndexOfDirtyForGroup = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val _cursorIndexOfDeletedForGroup = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val _cursorIndexOfSpaceId = getColumnIndexOrThrow(stmt, "space_id")
            val _cursorIndexOfGroupType = getColumnIndexOrThrow(stmt, "group_type")
            val _cursorIndexOfCompletedTime = getColumnIndexOrThrow(stmt, "completed_time")
            val _cursorIndexOfFavorite = getColumnIndexOrThrow(stmt, "favorite")
            val _cursorIndexOfWeight = getColumnIndexOrThrow(stmt, "weight")
            val _cursorIndexOfSearchTitle = getColumnIndexOrThrow(stmt, "search_title")
            val _cursorIndexOfType = getColumnIndexOrThrow(stmt, "type")
            val _cursorIndexOfContentUri = getColumnIndexOrThrow(stmt, "content_uri")
            // Each step moves to the next row; when no row matches, the loop body never runs and
            // an empty list is returned.
            while (stmt.step()) {
                // The constructor arguments are positional and several of them share a type:
                // graph_uuid is passed before calendar_uuid, and item_color, title, the two times
                // and item_status come in an order different from the index lookups above.
                // Reordering them would silently swap values. _id is read as a Long and narrowed
                // to Int.
                val reminder = Reminder(
                    stmt.getLong(_cursorIndexOfId).toInt(),
                    stmt.getText(_cursorIndexOfUuid),
                    stmt.getText(_cursorIndexOfCloudUuid),
                    if (stmt.isNull(_cursorIndexOfGraphUuid)) null else stmt.getText(_cursorIndexOfGraphUuid),
                    if (stmt.isNull(_cursorIndexOfCalendareUuid)) null else stmt.getText(_cursorIndexOfCalendareUuid),
                    stmt.getLong(_cursorIndexOfItemColor).toInt(),
                    if (stmt.isNull(_cursorIndexOfTitle)) null else stmt.getText(_cursorIndexOfTitle),
                    stmt.getLong(_cursorIndexOfTimeCreated),
                    stmt.getLong(_cursorIndexOfLastModifiedTime),
                    stmt.getLong(_cursorIndexOfItemStatus).toInt(),
                    if (stmt.isNull(_cursorIndexOfGroupId)) null else stmt.getText(_cursorIndexOfGroupId),
                    if (stmt.isNull(_cursorIndexOfSpaceId)) null else stmt.getText(_cursorIndexOfSpaceId),
                    stmt.getLong(_cursorIndexOfFavorite).toInt()
                )

                // The remaining columns are set after construction. Integer flag and type columns
                // are read as Long and narrowed to Int, and under SQLite's conversion rules a NULL
                // in any of them reads as 0.
                reminder.eventType = stmt.getLong(_cursorIndexOfEventType).toInt()
                // The icon is kept as a raw blob, and NULL stays null instead of becoming an empty
                // array.
                reminder.iconImage = if (stmt.isNull(_cursorIndexOfIcon)) null else stmt.getBlob(_cursorIndexOfIcon)
                reminder.mainImageName = if (stmt.isNull(_cursorIndexOfMainImageName)) null else stmt.getText(_cursorIndexOfMainImageName)
                reminder.mainImageType = stmt.getLong(_cursorIndexOfMainImageType).toInt()
                reminder.deletedForGear = stmt.getLong(_cursorIndexOfDeletedForGear).toInt()
                reminder.gearSynced = stmt.getLong(_cursorIndexOfGearSynced).toInt()
                reminder.dirtyForGear = stmt.getLong(_cursorIndexOfDirtyForGear).toInt()
                reminder.deletedForCloud = stmt.getLong(_cursorIndexOfDeletedForCloud).toInt()
                reminder.cloudSynced = stmt.getLong(_cursorIndexOfCloudSynced).toInt()
                reminder.dirtyForCloud = stmt.getLong(_cursorIndexOfDirtyForCloud).toInt()
                reminder.deletedForGraph = stmt.getLong(_cursorIndexOfDeletedForGraph).toInt()
                reminder.graphSynced = stmt.getLong(_cursorIndexOfGraphSynced).toInt()
                reminder.dirtyForGraph = stmt.getLong(_cursorIndexOfDirtyForGraph).toInt()
                reminder.cloudSyncedAccount = if (stmt.isNull(_cursorIndexOfCloudSyncedAccount)) null else stmt.getText(_cursorIndexOfCloudSyncedAccount)
                reminder.dirtyForGroupShare = stmt.getLong(_cursorIndexOfDirtyForGroup).toInt()
                reminder.deletedForGroupShare = stmt.getLong(_cursorIndexOfDeletedForGroup).toInt()
                reminder.groupType = stmt.getLong(_cursorIndexOfGroupType).toInt()
                // completedTime and weight keep the full Long, unlike the flag columns above.
                reminder.completedTime = stmt.getLong(_cursorIndexOfCompletedTime)
                reminder.weight = stmt.getLong(_cursorIndexOfWeight)
                reminder.searchTitle = if (stmt.isNull(_cursorIndexOfSearchTitle)) null else stmt.getText(_cursorIndexOfSearchTitle)
                reminder.type = stmt.getLong(_cursorIndexOfType).toInt()
                reminder.contentUri = if (stmt.isNull(_cursorIndexOfContentUri)) null else stmt.getText(_cursorIndexOfContentUri)
                list.add(reminder)
            }
            // The list keeps the order in which the statement returns rows; the query has no ORDER
            // BY.
            return list
        } finally {
            // The finally block releases the statement even when a lookup or getter throws.
            stmt.close()
        }
    }
}
