/*
 * Loads every reminder row with group_type 2 that is not deleted for cloud, gear, graph or group
 * share, is graph synced and is not dirty for graph, and maps each row to a Reminder. Column
 * positions are looked up once by name before stepping. Each row then fills the constructor
 * fields, and the other properties are assigned after construction. The result is a new list,
 * empty when no row matches, and the statement is closed whether reading succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

class GroupReminderListQuery : (Any?) -> List<Reminder>? {

    override fun invoke(p1: Any?): List<Reminder>? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0  AND group_type =2 AND is_dirty_for_graph = 0 AND is_graph_synced = 1")
        try {
            // getColumnIndexOrThrow throws if a name is absent from the SELECT * result, so each
            // string here must match the reminder table's column names exactly.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "_id")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "uuid")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "cloud_uuid")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "calendar_uuid")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "graph_uuid")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "event_type")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "item_status")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "item_color")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "title")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "icon")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "time_created")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "last_modified_time")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "main_image_name")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "main_image_type")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "is_gear_synced")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val columnIndexOrThrow21 = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val columnIndexOrThrow22 = getColumnIndexOrThrow(statement, "is_graph_synced")
            val columnIndexOrThrow23 = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val columnIndexOrThrow24 = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val columnIndexOrThrow25 = getColumnIndexOrThrow(statement, "group_id")
            val columnIndexOrThrow26 = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val columnIndexOrThrow27 = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val columnIndexOrThrow28 = getColumnIndexOrThrow(statement, "space_id")
            val columnIndexOrThrow29 = getColumnIndexOrThrow(statement, "group_type")
            val columnIndexOrThrow30 = getColumnIndexOrThrow(statement, "completed_time")
            val columnIndexOrThrow31 = getColumnIndexOrThrow(statement, "favorite")
            val columnIndexOrThrow32 = getColumnIndexOrThrow(statement, "weight")
            val columnIndexOrThrow33 = getColumnIndexOrThrow(statement, "search_title")
            val columnIndexOrThrow34 = getColumnIndexOrThrow(statement, "type")
            val columnIndexOrThrow35 = getColumnIndexOrThrow(statement, "content_uri")
            // A plain ArrayList is built and returned, so callers get a mutable list in row order.
            val arrayList = ArrayList<Reminder>()
            // Each step() that returns true positions the statement on the next row. The loop ends
            // after the last row.
            while (statement.step()) {
                // _id is read as Long and narrowed to Int. uuid and cloud_uuid are read without an
                // isNull check, so the code treats them as non-null, while graph_uuid,
                // calendar_uuid, title, group_id and space_id map SQL NULL to null.
                val reminder = Reminder(
                    id = statement.getLong(columnIndexOrThrow).toInt(),
                    uuid = statement.getText(columnIndexOrThrow2),
                    cloudUuid = statement.getText(columnIndexOrThrow3),
                    graphUuid = if (statement.isNull(columnIndexOrThrow5)) null else statement.getText(
                        columnIndexOrThrow5
                    ),
                    calendarUuid = if (statement.isNull(columnIndexOrThrow4)) null else statement.getText(
                        columnIndexOrThrow4
                    ),
                    itemStatus = statement.getLong(columnIndexOrThrow7).toInt(),
                    itemColor = statement.getLong(columnIndexOrThrow8).toInt(),
                    title = if (statement.isNull(columnIndexOrThrow9)) null else statement.getText(
                        columnIndexOrThrow9
                    ),
                    createdTime = statement.getLong(columnIndexOrThrow11),
                    modifiedTime = statement.getLong(columnIndexOrThrow12),
                    groupId = if (statement.isNull(columnIndexOrThrow25)) null else statement.getText(
                        columnIndexOrThrow25
                    ),
                    spaceId = if (statement.isNull(columnIndexOrThrow28)) null else statement.getText(
                        columnIndexOrThrow28
                    ),
                    favorite = statement.getLong(columnIndexOrThrow31).toInt()
                )
                // Fields the constructor does not take are set afterwards. Each assignment reads
                // only its own column, so their order does not matter.
                reminder.eventType = statement.getLong(columnIndexOrThrow6).toInt()
                // icon is read as a blob into iconImage. It becomes null when the column is NULL.
                reminder.iconImage = if (statement.isNull(columnIndexOrThrow10)) null else statement.getBlob(
                    columnIndexOrThrow10
                )
                reminder.mainImageName = if (statement.isNull(columnIndexOrThrow13)) null else statement.getText(
                    columnIndexOrThrow13
                )
                // Integer columns are read as Long and narrowed with toInt(). Only completed_time
                // and weight keep the full Long.
                reminder.mainImageType = statement.getLong(columnIndexOrThrow14).toInt()
                // Given the WHERE clause, deletedForGear, deletedForCloud and deletedForGraph
                // always read 0 here. They are still copied from the row rather than set as
                // constants.
                reminder.deletedForGear = statement.getLong(columnIndexOrThrow15).toInt()
                reminder.gearSynced = statement.getLong(columnIndexOrThrow16).toInt()
                reminder.dirtyForGear = statement.getLong(columnIndexOrThrow17).toInt()
                reminder.deletedForCloud = statement.getLong(columnIndexOrThrow18).toInt()
                reminder.cloudSynced = statement.getLong(columnIndexOrThrow19).toInt()
                reminder.dirtyForCloud = statement.getLong(columnIndexOrThrow20).toInt()
                reminder.deletedForGraph = statement.getLong(columnIndexOrThrow21).toInt()
                // Also because of the WHERE clause, graphSynced always reads 1 and dirtyForGraph
                // reads 0 for rows returned here.
                reminder.graphSynced = statement.getLong(columnIndexOrThrow22).toInt()
                reminder.dirtyForGraph = statement.getLong(columnIndexOrThrow23).toInt()
                // cloud_synced_account may be NULL and then leaves cloudSyncedAccount null.
                reminder.cloudSyncedAccount = if (statement.isNull(columnIndexOrThrow24)) null else statement.getText(
                    columnIndexOrThrow24
                )
                reminder.dirtyForGroupShare = statement.getLong(columnIndexOrThrow26).toInt()
                // deletedForGroupShare is always 0 for rows matched by this query.
                reminder.deletedForGroupShare = statement.getLong(columnIndexOrThrow27).toInt()
                // groupType is always 2 here, as the WHERE clause filters on group_type = 2.
                reminder.groupType = statement.getLong(columnIndexOrThrow29).toInt()
                reminder.completedTime = statement.getLong(columnIndexOrThrow30)
                reminder.weight = statement.getLong(columnIndexOrThrow32)
                // search_title and content_uri are nullable text, so a NULL column maps to null.
                reminder.searchTitle = if (statement.isNull(columnIndexOrThrow33)) null else statement.getText(
                    columnIndexOrThrow33
                )
                reminder.type = statement.getLong(columnIndexOrThrow34).toInt()
                reminder.contentUri = if (statement.isNull(columnIndexOrThrow35)) null else statement.getText(
                    columnIndexOrThrow35
                )
                // Rows are added in the order SQLite returns them. No ORDER BY is given, so that
                // order is not fixed by the query.
                arrayList.add(reminder)
            }
            return arrayList
        } finally {
            statement.close()
        }
    }
}
