/*
 * Counts reminders in a space whose item_status is in a given list and that are not flagged
 * deleted on any of four channels. For LOCAL_SPACE it also counts reminders whose space_id has no
 * row in space_category; any other id needs an exact space_id match. Both branches put the status
 * placeholders first and the space id last. They pass the list size along so the callable can find
 * the space id's bind index.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders

class ReminderCountDao(
    val database: RoomDatabase,
) {
    /** Reminders that are not status 2 and not deleted on any sync channel. */
    fun countActiveReminders(): Long =
        (performBlocking(database, true, false, CountActiveReminders()) as Number).toLong()

    fun countReminders(
        spaceId: String?,
        itemStatusList: List<Int>,
    ): Long {
        // Example: LOCAL_SPACE with statuses [0, 1] builds IN (?,?) and binds the space id at ?3.
        if ("LOCAL_SPACE" == spaceId) {
            val _stringBuilder = StringBuilder()
            // count(*)_id names the count _id. The LEFT JOIN leaves spacecategory_space_id null
            // when no space_category row shares the reminder's space_id.
            _stringBuilder.append("SELECT count(*)_id FROM reminder LEFT JOIN (SELECT space_id AS spacecategory_space_id FROM space_category) ON space_id = spacecategory_space_id")
            _stringBuilder.append(" WHERE item_status IN (")
            val _inputSize = itemStatusList.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
            _stringBuilder.append(" AND (space_id = (")
            _stringBuilder.append("?")
            _stringBuilder.append(")")
            _stringBuilder.append(" OR spacecategory_space_id is null)")
            val _sql = _stringBuilder.toString()
            return (performBlocking(
                database,
                true,
                false,
                QueryLongByIdsTransaction(_inputSize, _sql, spaceId, itemStatusList)
            ) as Number).toLong()
        } else {
            val _stringBuilder_1 = StringBuilder()
            _stringBuilder_1.append("SELECT count(*)_id FROM reminder")
            _stringBuilder_1.append(" WHERE item_status IN (")
            val _inputSize_1 = itemStatusList.size
            appendPlaceholders(_stringBuilder_1, _inputSize_1)
            _stringBuilder_1.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
            _stringBuilder_1.append(" AND space_id = (")
            _stringBuilder_1.append("?")
            _stringBuilder_1.append(")")
            val _sql_1 = _stringBuilder_1.toString()
            // A null spaceId is bound as NULL, and space_id = NULL is never true in SQL, so that
            // count comes out 0.
            return (performBlocking(
                database,
                true,
                false,
                ReminderCountQuery(_inputSize_1, _sql_1, spaceId, itemStatusList)
            ) as Number).toLong()
        }
    }
}
