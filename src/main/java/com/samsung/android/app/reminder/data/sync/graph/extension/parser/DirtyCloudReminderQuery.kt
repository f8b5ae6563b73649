/*
 * Serves one Function1 for two jobs chosen by kind: kind 0 hands a string array to
 * AppCardParser.isKeyValuePair, and any other kind treats the input as an open SQLite connection
 * and loads every reminder row flagged dirty for cloud with group_type 0. The query path prepares
 * one statement and looks up all column indexes by name before stepping. It then builds one
 * Reminder per row from constructor values plus setters, and closes the statement before returning
 * the list.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder
/**
 * invoke casts the input without checking it first, so the caller must pass a type that matches
 * kind; a mismatch fails at the cast.
 */
class DirtyCloudReminderQuery(@JvmField val kind: Int) : Function1<Any?, Any?> {
    // kind 0 parses app card fields, any other kind reads the reminders that are dirty for cloud
    public override fun invoke(input: Any?): Any? = when (this.kind) {
        0 -> AppCardParser.isKeyValuePair(input as Array<String>)
        else -> `DirtyCloudReminderQuery`(input as SQLiteConnection)
    }

    /**
     * Returns an empty list when no row matches; only the statement is closed here, and the
     * connection stays open for the caller.
     */
    private fun `DirtyCloudReminderQuery`(conn: SQLiteConnection): List<Reminder> {
        // Because of this filter, the dirtyForCloud and groupType values read back further down
        // are 1 and 0 for every returned row.
        val stmt = conn.prepare("SELECT * FROM reminder WHERE is_dirty_for_cloud = 1 AND group_type = 0")
        val result: MutableList<Reminder> = mutableListOf()
        try {
            // Indexes are looked up by name once, outside the row loop; a column missing from the
            // reminder table throws here, and the finally block still closes the statement.
            val idIdx = getColumnIndexOrThrow(stmt, "_id")
            val uuidIdx = getColumnIndexOrThrow(stmt, "uuid")
            val cloudUuidIdx = getColumnIndexOrThrow(stmt, "cloud_uuid")
            val calendarUuidIdx = getColumnIndexOrThrow(stmt, "calendar_uuid")
            val graphUuidIdx = getColumnIndexOrThrow(stmt, "graph_uuid")
            val typeIdx = getColumnIndexOrThrow(stmt, "event_type")
            val statusIdx = getColumnIndexOrThrow(stmt, "item_status")
            val colorIdx = getColumnIndexOrThrow(stmt, "item_color")
            val titleIdx = getColumnIndexOrThrow(stmt, "title")
            val iconIdx = getColumnIndexOrThrow(stmt, "icon")
            val timeCreatedIdx = getColumnIndexOrThrow(stmt, "time_created")
            val lmtIdx = getColumnIndexOrThrow(stmt, "last_modified_time")
            val mainImgNameIdx = getColumnIndexOrThrow(stmt, "main_image_name")
            val mainImgTypeIdx = getColumnIndexOrThrow(stmt, "main_image_type")
            val isDeletedForGearIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
            val isGearSyncedIdx = getColumnIndexOrThrow(stmt, "is_gear_synced")
            val isDirtyForGearIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
            val isDeletedForCloudIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
            val isCloudSyncedIdx = getColumnIndexOrThrow(stmt, "is_cloud_synced")
            val isDirtyForCloudIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
            val isDeletedForGraphIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val isGraphSyncedIdx = getColumnIndexOrThrow(stmt, "is_graph_synced")
            val isDirtyForGraphIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val cloudSyncAccountIdx = getColumnIndexOrThrow(stmt, "cloud_synced_account")
            val groupIdIdx = getColumnIndexOrThrow(stmt, "group_id")
            val isDirtyForGroupShareIdx = getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
            val isDeletedForGroupShareIdx = getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
            val spaceIdIdx = getColumnIndexOrThrow(stmt, "space_id")
            val groupTypeIdx = getColumnIndexOrThrow(stmt, "group_type")
            val completedTimeIdx = getColumnIndexOrThrow(stmt, "completed_time")
            val favoriteIdx = getColumnIndexOrThrow(stmt, "favorite")
            val weightIdx = getColumnIndexOrThrow(stmt, "weight")
            val searchTitleIdx = getColumnIndexOrThrow(stmt, "search_title")
            // The column named type is held in noteIdx and later written to r.type.
            val noteIdx = getColumnIndexOrThrow(stmt, "type")
            val contentUriIdx = getColumnIndexOrThrow(stmt, "content_uri")

            while (stmt.step()) {
                // Arguments are positional: graph_uuid is passed before calendar_uuid, the reverse
                // of the order their indexes were fetched, so any reordering must follow the
                // Reminder constructor. Only columns guarded by isNull can yield null. Integer
                // columns are read as Long and narrowed with toInt(), which keeps the low 32 bits,
                // so 4294967301 becomes 5.
                val r = Reminder(
                    stmt.getLong(idIdx).toInt(),
                    stmt.getText(uuidIdx),
                    stmt.getText(cloudUuidIdx),
                    if (stmt.isNull(graphUuidIdx)) null else stmt.getText(graphUuidIdx),
                    if (stmt.isNull(calendarUuidIdx)) null else stmt.getText(calendarUuidIdx),
                    stmt.getLong(colorIdx).toInt(),
                    if (stmt.isNull(titleIdx)) null else stmt.getText(titleIdx),
                    stmt.getLong(timeCreatedIdx),
                    stmt.getLong(lmtIdx),
                    stmt.getLong(statusIdx).toInt(),
                    if (stmt.isNull(groupIdIdx)) null else stmt.getText(groupIdIdx),
                    if (stmt.isNull(spaceIdIdx)) null else stmt.getText(spaceIdIdx),
                    stmt.getLong(favoriteIdx).toInt(),
                )
                // Fields outside the constructor are filled afterwards by setters and properties;
                // event type goes through setEventType.
                r.setEventType(stmt.getLong(typeIdx).toInt())
                // The icon is copied as raw bytes from a BLOB column.
                if (stmt.isNull(iconIdx)) r.iconImage = null else r.iconImage = stmt.getBlob(iconIdx)
                if (stmt.isNull(mainImgNameIdx)) r.mainImageName = null else r.mainImageName = stmt.getText(mainImgNameIdx)
                r.mainImageType = stmt.getLong(mainImgTypeIdx).toInt()
                r.deletedForGear = stmt.getLong(isDeletedForGearIdx).toInt()
                r.gearSynced = stmt.getLong(isGearSyncedIdx).toInt()
                r.dirtyForGear = stmt.getLong(isDirtyForGearIdx).toInt()
                r.deletedForCloud = stmt.getLong(isDeletedForCloudIdx).toInt()
                r.cloudSynced = stmt.getLong(isCloudSyncedIdx).toInt()
                r.dirtyForCloud = stmt.getLong(isDirtyForCloudIdx).toInt()
                r.deletedForGraph = stmt.getLong(isDeletedForGraphIdx).toInt()
                r.graphSynced = stmt.getLong(isGraphSyncedIdx).toInt()
                r.dirtyForGraph = stmt.getLong(isDirtyForGraphIdx).toInt()
                if (stmt.isNull(cloudSyncAccountIdx)) r.cloudSyncedAccount = null else r.cloudSyncedAccount = stmt.getText(cloudSyncAccountIdx)
                r.dirtyForGroupShare = stmt.getLong(isDirtyForGroupShareIdx).toInt()
                r.deletedForGroupShare = stmt.getLong(isDeletedForGroupShareIdx).toInt()
                r.groupType = stmt.getLong(groupTypeIdx).toInt()
                // completed_time and weight stay Long, unlike the other integer columns, which are
                // narrowed to Int.
                r.completedTime = stmt.getLong(completedTimeIdx)
                r.setWeight(stmt.getLong(weightIdx))
                if (stmt.isNull(searchTitleIdx)) r.searchTitle = null else r.searchTitle = stmt.getText(searchTitleIdx)
                r.type = stmt.getLong(noteIdx).toInt()
                if (stmt.isNull(contentUriIdx)) r.contentUri = null else r.contentUri = stmt.getText(contentUriIdx)
                result.add(r)
            }
        } finally {
            // Runs even when step or a getter throws, so the prepared statement is not left open.
            stmt.close()
        }
        // The mutable list is returned under the read-only List type.
        return result
    }
}
