/*
 * Runs the given query with each group type bound as an integer at placeholders 1, 2, 3 in order.
 * It builds a map from space_id to a ReminderCountByGroup made from result columns 0 and 1. A
 * LinkedHashMap keeps the keys in row order, and the statement is always closed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.ReminderCountByGroup

class ReminderCountByGroupQuery(
    val sql: String,
    val groupTypes: List<Int>
) : (Any?) -> LinkedHashMap<String, ReminderCountByGroup> {

    override fun invoke(p1: Any?): LinkedHashMap<String, ReminderCountByGroup> {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            var i = 1
            for (groupType in groupTypes) {
                statement.bindLong(i, groupType.toLong())
                i++
            }
            // The key is found by the space_id column name, while the value reads positions 0 and
            // 1. The code therefore expects the space id at position 0 and the count at position
            // 1.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "space_id")
            val hashMap = LinkedHashMap<String, ReminderCountByGroup>()
            while (statement.step()) {
                val text = statement.getText(columnIndexOrThrow)
                // Throws only when both value columns are NULL. A NULL in just one still yields an
                // object, for example count 0 read from a NULL column 1.
                if (statement.isNull(0) && statement.isNull(1)) {
                    throw IllegalStateException("The column(s) of the map value object of type 'ReminderCountByGroup' are NULL but the map's value type argument expect it to be NON-NULL")
                }
                val reminderCountByGroup = ReminderCountByGroup(
                    spaceId = if (statement.isNull(0)) null else statement.getText(0),
                    count = statement.getLong(1).toInt()
                )
                // When two rows share a space_id, the first one is kept. For example, rows (a, 3)
                // then (a, 5) leave a mapped to count 3.
                if (!hashMap.containsKey(text)) {
                    hashMap[text] = reminderCountByGroup
                }
            }
            return hashMap
        } finally {
            statement.close()
        }
    }
}
