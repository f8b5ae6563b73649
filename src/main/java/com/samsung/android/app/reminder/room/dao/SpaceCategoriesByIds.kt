/*
 * Runs a caller-supplied query that selects space categories by integer ids and maps every result
 * row to a SpaceCategory, returned in row order. The ids are bound first, then each column index
 * is looked up by name, then rows are stepped until none are left. The statement is closed in the
 * finally block even when binding or mapping throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoriesByIds(
    val sql: String,
    val ids: IntArray
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        // The SQL needs one placeholder per id and must select every column looked up below,
        // including membersCount, or a lookup throws.
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            // Ids bind to 1-based positions in array order, so ids 7, 9 and 12 bind to
            // placeholders 1, 2 and 3.
            var index = 1
            for (id in ids) {
                statement.bindLong(index, id.toLong())
                index++
            }
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val spaceIdIndex = getColumnIndexOrThrow(statement, "space_id")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val colorIndex = getColumnIndexOrThrow(statement, "color")
            val visibleIndex = getColumnIndexOrThrow(statement, "visible")
            val contentsUpdateTimeIndex = getColumnIndexOrThrow(statement, "contents_update_time")
            val ownedByMeIndex = getColumnIndexOrThrow(statement, "is_owned_by_me")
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
            val result = ArrayList<SpaceCategory>()
            // Each step yields one row. If there are no rows, the result is an empty list, not
            // null.
            while (statement.step()) {
                // Integer columns arrive as Long and are narrowed with toInt.
                // contents_update_time, mod_timestamp and order_index stay Long.
                val categoryId = statement.getLong(idIndex).toInt()
                // Only space_id, group_id, name and extra_info are checked for NULL, and only
                // these may be null in the result.
                val spaceId = if (statement.isNull(spaceIdIndex)) null else statement.getText(spaceIdIndex)
                val groupId = if (statement.isNull(groupIdIndex)) null else statement.getText(groupIdIndex)
                val type = statement.getLong(typeIndex).toInt()
                val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val color = statement.getLong(colorIndex).toInt()
                val visible = statement.getLong(visibleIndex).toInt()
                val contentsUpdateTime = statement.getLong(contentsUpdateTimeIndex)
                val ownedByMe = statement.getLong(ownedByMeIndex).toInt()
                val membersCount = statement.getLong(membersCountIndex).toInt()
                val status = statement.getLong(statusIndex).toInt()
                val extraInfo = if (statement.isNull(extraInfoIndex)) null else statement.getText(extraInfoIndex)
                val modTimestamp = statement.getLong(modTimestampIndex)
                val orderIndex = statement.getLong(orderIndexIndex)
                val categoryColor = statement.getLong(categoryColorIndex).toInt()
                val iconIndex = statement.getLong(iconIndexIndex).toInt()
                // pin becomes true for any nonzero value, so 0 is false and 1 or 5 are true.
                // visible and the cloud flags stay as Int.
                val pin = statement.getLong(pinIndex).toInt() != 0
                val deletedForCloud = statement.getLong(deletedForCloudIndex).toInt()
                val cloudSynced = statement.getLong(cloudSyncedIndex).toInt()
                val dirtyForCloud = statement.getLong(dirtyForCloudIndex).toInt()
                // The arguments are positional, in the same order the columns were looked up. A
                // new column must be added at matching places in both lists and in the
                // SpaceCategory constructor.
                result.add(SpaceCategory(categoryId, spaceId, groupId, type, name, color, visible, contentsUpdateTime, ownedByMe, membersCount, status, extraInfo, modTimestamp, orderIndex, categoryColor, iconIndex, pin, deletedForCloud, cloudSynced, dirtyForCloud))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
