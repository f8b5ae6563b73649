/*
 * Runs a reminder query supplied by the caller and turns every result row into a Reminder.
 * Arguments are bound as text in order, and column positions are looked up once by name. Each row
 * then fills the constructor fields first and the remaining fields through setters.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.ArrayList

class ReminderListQuery(
    @JvmField val sql: String,
    @JvmField val args: List<String>,
) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        val stmt = connection.prepare(sql)
        try {
            // Arguments bind to placeholders 1..n in list order, always as text; an empty list
            // binds nothing.
            args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg) }
            // Indices are resolved by name before any step, so the SQL may return columns in any
            // order. getColumnIndexOrThrow throws if any of these names is missing, which ties the
            // query to the full set of reminder columns.
            val colId = getColumnIndexOrThrow(stmt, "_id")
            val colUuid = getColumnIndexOrThrow(stmt, "uuid")
            val colCloudUuid = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val colCalendarUuid = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val colGraphUuid = getColumnIndexOrThrow(stmt, "graph_uuid")
            val colEventType = getColumnIndexOrThrow(stmt, "event_type")
            val colItemStatus = getColumnIndexOrThrow(stmt, "item_status")
            val colItemColor = getColumnIndexOrThrow(stmt, "item_color")
            val colTitle = getColumnIndexOrThrow(stmt, "title")
            val colIcon = getColumnIndexOrThrow(stmt, "icon")
            val colTimeCreated = getColumnIndexOrThrow(stmt, "time_created")
            val colLastModifiedTime = getColumnIndexOrThrow(stmt, "last_modified_time")
            val colMainImageName = getColumnIndexOrThrow(stmt, "main_image_name")
            val colMainImageType = getColumnIndexOrThrow(stmt, "main_image_type")
            val colIsDeletedForGear = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val colIsGearSynced = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val colIsDirtyForGear = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val colIsDeletedForCloud = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val colIsCloudSynced = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val colIsDirtyForCloud = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val colIsDeletedForGraph = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val colIsGraphSynced = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val colIsDirtyForGraph = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val colCloudSyncedAccount = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val colGroupId = getColumnIndexOrThrow(stmt, "group_id")
            val colIsDirtyForGroupShare = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val colIsDeletedForGroupShare = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val colSpaceId = getColumnIndexOrThrow(stmt, "space_id")
            val colGroupType = getColumnIndexOrThrow(stmt, "group_type")
            val colCompletedTime = getColumnIndexOrThrow(stmt, "completed_time")
            val colFavorite = getColumnIndexOrThrow(stmt, "favorite")
            val colWeight = getColumnIndexOrThrow(stmt, "weight")
            val colSearchTitle = getColumnIndexOrThrow(stmt, "search_title")
            val colType = getColumnIndexOrThrow(stmt, "type")
            val colContentUri = getColumnIndexOrThrow(stmt, "content_uri")
            val result = ArrayList<Reminder>()
            // Each step advances one row, and a query with no rows gives an empty list.
            while (stmt.step()) {
                // Constructor arguments are positional. graph_uuid comes before calendar_uuid, and
                // item_color before title, following the Reminder constructor rather than the
                // order of the lookups. uuid and cloud_uuid are read with no null check, unlike
                // graph_uuid or title.
                val reminder = Reminder(
                    (stmt.getLong(colId).toInt()),
                    (stmt.getText(colUuid)),
                    (stmt.getText(colCloudUuid)),
                    (if (stmt.isNull(colGraphUuid)) null as String? else stmt.getText(colGraphUuid)),
                    (if (stmt.isNull(colCalendarUuid)) null as String? else stmt.getText(colCalendarUuid)),
                    (stmt.getLong(colItemColor).toInt()),
                    (if (stmt.isNull(colTitle)) null as String? else stmt.getText(colTitle)),
                    (stmt.getLong(colTimeCreated)),
                    (stmt.getLong(colLastModifiedTime)),
                    (stmt.getLong(colItemStatus).toInt()),
                    (if (stmt.isNull(colGroupId)) null as String? else stmt.getText(colGroupId)),
                    (if (stmt.isNull(colSpaceId)) null as String? else stmt.getText(colSpaceId)),
                    (stmt.getLong(colFavorite).toInt()),
                )
                // Fields outside the constructor are set afterwards. Integer columns are read as
                // Long and narrowed with toInt.
                reminder.setEventType((stmt.getLong(colEventType).toInt()))
                // icon is the only blob column read, and NULL leaves iconImage null.
                reminder.iconImage = (if (stmt.isNull(colIcon)) null as ByteArray? else stmt.getBlob(colIcon))
                reminder.mainImageName = (if (stmt.isNull(colMainImageName)) null as String? else stmt.getText(colMainImageName))
                reminder.mainImageType = (stmt.getLong(colMainImageType).toInt())
                // The gear, cloud and graph sync flags come in deleted, synced and dirty triples,
                // each copied as an Int.
                reminder.deletedForGear = (stmt.getLong(colIsDeletedForGear).toInt())
                reminder.gearSynced = (stmt.getLong(colIsGearSynced).toInt())
                reminder.dirtyForGear = (stmt.getLong(colIsDirtyForGear).toInt())
                reminder.deletedForCloud = (stmt.getLong(colIsDeletedForCloud).toInt())
                reminder.cloudSynced = (stmt.getLong(colIsCloudSynced).toInt())
                reminder.dirtyForCloud = (stmt.getLong(colIsDirtyForCloud).toInt())
                reminder.deletedForGraph = (stmt.getLong(colIsDeletedForGraph).toInt())
                reminder.graphSynced = (stmt.getLong(colIsGraphSynced).toInt())
                reminder.dirtyForGraph = (stmt.getLong(colIsDirtyForGraph).toInt())
                reminder.cloudSyncedAccount = (if (stmt.isNull(colCloudSyncedAccount)) null as String? else stmt.getText(colCloudSyncedAccount))
                // Group share has only the dirty and deleted flags here.
                reminder.dirtyForGroupShare = (stmt.getLong(colIsDirtyForGroupShare).toInt())
                reminder.deletedForGroupShare = (stmt.getLong(colIsDeletedForGroupShare).toInt())
                reminder.groupType = (stmt.getLong(colGroupType).toInt())
                // completed_time and weight stay Long, as do the creation and modification times
                // passed to the constructor.
                reminder.completedTime = (stmt.getLong(colCompletedTime))
                reminder.setWeight((stmt.getLong(colWeight)))
                reminder.searchTitle = (if (stmt.isNull(colSearchTitle)) null as String? else stmt.getText(colSearchTitle))
                reminder.type = (stmt.getLong(colType).toInt())
                reminder.contentUri = (if (stmt.isNull(colContentUri)) null as String? else stmt.getText(colContentUri))
                // Rows are appended in the order the SQL returns them.
                result.add(reminder)
            }
            return result
        } finally {
            // The statement is closed even when a lookup or a read throws, for example on a
            // missing column.
            stmt.close()
        }
    }
}
