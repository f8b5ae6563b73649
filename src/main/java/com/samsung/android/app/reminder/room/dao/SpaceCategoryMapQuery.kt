package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * Every live space category keyed by its space id, in order_index order. ReminderDaoBase hands the
 * map to ReminderForList.toReminder, which looks each reminder's space up by space_id and falls
 * back to "LOCAL_SPACE". Categories without a space id are left out.
 */
class SpaceCategoryMapQuery : (SQLiteConnection) -> Map<String, SpaceCategory> {
    override fun invoke(connection: SQLiteConnection): Map<String, SpaceCategory> {
        val statement = connection.prepare("SELECT * FROM space_category WHERE is_deleted_for_cloud = 0 ORDER BY order_index,_id ASC")
        try {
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
            val result = LinkedHashMap<String, SpaceCategory>()
            while (statement.step()) {
                if (statement.isNull(spaceIdIndex)) continue
                val spaceId = statement.getText(spaceIdIndex)
                result[spaceId] = SpaceCategory(
                    statement.getLong(idIndex).toInt(),
                    spaceId,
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
            }
            return result
        } finally {
            statement.close()
        }
    }
}
