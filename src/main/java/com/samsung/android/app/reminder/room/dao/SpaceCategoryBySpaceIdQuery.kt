/*
 * Looks up the space_category row with the given space_id that is not deleted for cloud and maps
 * it to a SpaceCategory. It returns null when no row matches. Column positions are found by name
 * first, and then only the first result row is read, so any further matching rows are ignored. The
 * statement is closed whether the lookup returns or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryBySpaceIdQuery(
    val spaceId: String?
) : (Any?) -> SpaceCategory? {

    override fun invoke(p1: Any?): SpaceCategory? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM space_category WHERE space_id = ? AND is_deleted_for_cloud = 0")
        try {
            // A null spaceId is bound as NULL. Because space_id = NULL is never true in SQL, that
            // case always returns null.
            if (spaceId == null) statement.bindNull(1) else statement.bindText(1, spaceId)
            // Every column index is resolved before stepping. getColumnIndexOrThrow throws if a
            // name is missing from the SELECT * result, even when no row would match.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "_id")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "space_id")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "group_id")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "type")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "color")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "visible")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "contents_update_time")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "is_owned_by_me")
            // The column name is matched exactly as written, in camelCase like the other names, so
            // it must stay in step with the table definition.
            val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "membersCount")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "status")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "extra_info")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "mod_timestamp")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "order_index")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "category_color")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "icon_index")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "pin")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            // A single step() decides the result: true means a row exists and is mapped, false
            // means no match.
            return if (statement.step()) {
                // Integer columns are read as Long and narrowed with toInt(), except
                // contents_update_time, mod_timestamp and order_index, which stay Long.
                // mod_timestamp fills modifiedTime and order_index fills index. Nullable text
                // columns map SQL NULL to null.
                SpaceCategory(
                    id = statement.getLong(columnIndexOrThrow).toInt(),
                    spaceId = if (statement.isNull(columnIndexOrThrow2)) null else statement.getText(columnIndexOrThrow2),
                    groupId = if (statement.isNull(columnIndexOrThrow3)) null else statement.getText(columnIndexOrThrow3),
                    type = statement.getLong(columnIndexOrThrow4).toInt(),
                    name = if (statement.isNull(columnIndexOrThrow5)) null else statement.getText(columnIndexOrThrow5),
                    color = statement.getLong(columnIndexOrThrow6).toInt(),
                    visible = statement.getLong(columnIndexOrThrow7).toInt(),
                    contentsUpdateTime = statement.getLong(columnIndexOrThrow8),
                    isOwnedByMe = statement.getLong(columnIndexOrThrow9).toInt(),
                    membersCount = statement.getLong(columnIndexOrThrow10).toInt(),
                    status = statement.getLong(columnIndexOrThrow11).toInt(),
                    extraInfo = if (statement.isNull(columnIndexOrThrow12)) null else statement.getText(
                        columnIndexOrThrow12
                    ),
                    modifiedTime = statement.getLong(columnIndexOrThrow13),
                    index = statement.getLong(columnIndexOrThrow14),
                    categoryColor = statement.getLong(columnIndexOrThrow15).toInt(),
                    iconIndex = statement.getLong(columnIndexOrThrow16).toInt(),
                    pin = statement.getLong(columnIndexOrThrow17).toInt() != 0,
                    isDeletedForCloud = statement.getLong(columnIndexOrThrow18).toInt(),
                    isCloudSynced = statement.getLong(columnIndexOrThrow19).toInt(),
                    dirtyForCloud = statement.getLong(columnIndexOrThrow20).toInt()
                )
            } else {
                // No matching row, or a null spaceId, ends here with null.
                null
            }
        } finally {
            // Closing in finally releases the statement on both the found and the not-found path,
            // and when mapping throws.
            statement.close()
        }
    }
}
