package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SpaceCategory
import db.SqlConnection
import functions.ConnectionFunction
import sqlutil.CursorColumnResolver

class SpaceCategoryBySpaceIdQuery3(val spaceId: String?) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SqlConnection
        // Rows marked deleted for cloud are excluded. With a null spaceId, "space_id = NULL" is
        // never true in SQL, so no row is found.
        val statement = connection.prepare("SELECT * FROM space_category WHERE space_id = ? AND is_deleted_for_cloud = 0")
        try {
            if (spaceId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, spaceId)
            }
            // Column indexes are looked up by name before stepping, so a missing column throws
            // even when no row matches.
            val idIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "_id")
            val spaceIdIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "space_id")
            val groupIdIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "group_id")
            val typeIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "type")
            val nameIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "name")
            val colorIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "color")
            val visibleIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "visible")
            val contentsUpdateTimeIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "contents_update_time")
            val ownedByMeIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "is_owned_by_me")
            val membersCountIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "membersCount")
            val statusIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "status")
            val extraInfoIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "extra_info")
            val modTimestampIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "mod_timestamp")
            val orderIndexIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "order_index")
            val categoryColorIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "category_color")
            val iconIndexIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "icon_index")
            val pinIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "pin")
            val deletedForCloudIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cloudSyncedIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "is_cloud_synced")
            val dirtyForCloudIndex = CursorColumnResolver.getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            // Only the first matching row is mapped; when no row matches, null is returned.
            val _result: SpaceCategory? = if (statement.step()) {
                // Arguments must follow the SpaceCategory constructor order. The integer flag
                // columns stay Int, except pin, which becomes a Boolean that is true for any
                // nonzero value. The nullable text columns are spaceId, groupId, name and
                // extraInfo; every other column is read as non-null.
                SpaceCategory(
                    statement.getLong(idIndex).toInt(),
                    if (statement.isNull(spaceIdIndex)) null else statement.getText(spaceIdIndex),
                    if (statement.isNull(groupIdIndex)) null else statement.getText(groupIdIndex),
                    statement.getLong(typeIndex).toInt(),
                    if (statement.isNull(nameIndex)) null else statement.getText(nameIndex),
                    statement.getLong(colorIndex).toInt(),
                    statement.getLong(visibleIndex).toInt(),
                    statement.getLong(contentsUpdateTimeIndex),
                    statement.getLong(ownedByMeIndex).toInt(),
                    statement.getLong(membersCountIndex).toInt(),
                    statement.getLong(statusIndex).toInt(),
                    if (statement.isNull(extraInfoIndex)) null else statement.getText(extraInfoIndex),
                    statement.getLong(modTimestampIndex),
                    statement.getLong(orderIndexIndex),
                    statement.getLong(categoryColorIndex).toInt(),
                    statement.getLong(iconIndexIndex).toInt(),
                    statement.getLong(pinIndex).toInt() != 0,
                    statement.getLong(deletedForCloudIndex).toInt(),
                    statement.getLong(cloudSyncedIndex).toInt(),
                    statement.getLong(dirtyForCloudIndex).toInt()
                )
            } else {
                null
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
