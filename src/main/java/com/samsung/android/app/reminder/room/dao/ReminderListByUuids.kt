/*
 * Builds a select with one placeholder per uuid and runs it read-only, outside a transaction,
 * through performBlocking on the dao's database. Each loaded reminder is passed to saveRelatedData
 * before the same list is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Loads the non-deleted reminders of group type 0 with the given uuids.
 */
class ReminderListByUuids(
    val dao: ReminderDaoImpl,
    val uuids: List<String>
) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(c: SQLiteConnection): List<Reminder> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND group_type = 0 AND uuid IN (")
        // The placeholder count follows the list size; for example, two uuids give "?,?".
        appendPlaceholders(_stringBuilder, uuids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // onEach returns the same list after calling saveRelatedData on each reminder in order.
        return performBlocking(
            db = dao.db,
            isReadOnly = true,
            inTransaction = false,
            block = ReminderQueryByIds(
                query = _sql,
                ids = uuids
            )
        ).onEach(dao::saveRelatedData)

    }
}
