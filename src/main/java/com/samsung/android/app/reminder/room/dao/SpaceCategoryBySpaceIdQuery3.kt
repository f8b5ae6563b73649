/*
 * Loads one space_category row for a space id, skipping rows flagged is_deleted_for_cloud, and
 * maps it to a SpaceCategory or returns null. The statement is prepared, bound, indexed by column
 * name, stepped once and closed in finally, so every column named here must exist under exactly
 * that name.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryBySpaceIdQuery3(val spaceId: String?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM space_category WHERE space_id = ? AND is_deleted_for_cloud = 0")
        try {
            // A null spaceId binds NULL, and `space_id = NULL` matches no row, so the result is
            // then null.
            if (spaceId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, spaceId)
            }
            // Indexes are looked up by name rather than assumed, so table column order does not
            // matter; any missing name throws.
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val spaceIdIndex = getColumnIndexOrThrow(statement, "space_id")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val colorIndex = getColumnIndexOrThrow(statement, "color")
            val visibleIndex = getColumnIndexOrThrow(statement, "visible")
            val contentsUpdateTimeIndex = getColumnIndexOrThrow(statement, "contents_update_time")
            val ownedByMeIndex = getColumnIndexOrThrow(statement, "is_owned_by_me")
            // membersCount is the one camel-case column name and must match the table's spelling
            // exactly.
            val membersCountIndex = getColumnIndexOrThrow(statement, "membersCount")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val extraInfoIndex = getColumnIndexOrThrow(statement, "extra_info")
            val modTimestampIndex = getColumnIndexOrThrow(statement, "mod_timestamp")
            val orderIndexIndex = getColumnIndexOrThrow(statement, "order_index")
            val categoryColorIndex = getColumnIndexOrThrow(statement, "category_color")
            val iconIndexIndex = getColumnIndexOrThrow(statement, "icon_index")
            val pinIndex = getColumnIndexOrThrow(statement, "pin")
            val deletedForCloudIndex = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cloudSyncedIndex = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val dirtyForCloudIndex = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            // Only the first matching row is used; any further rows are left unread.
            val _result: SpaceCategory? = if (statement.step()) {
                // Arguments follow the constructor's order. Integers are read as Long and narrowed
                // with toInt, while contents_update_time, mod_timestamp and order_index stay Long.
                // pin becomes true for any nonzero value, so 2 gives true.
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
            // Closing in finally releases the statement even when a column lookup or step throws.
            statement.close()
        }
    }
}
