/*
 * Returns, in step order, the uuid of each reminder row with group_type 1 whose group_id equals
 * the given id, and closes the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import java.util.ArrayList

/**
 * Queries UUIDs of reminders with group_type 1 that belong to the given group.
 */
class GroupReminderUuidQuery(
    val groupId: String?,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val statement = (p1 as SQLiteConnection).prepare("SELECT uuid FROM reminder WHERE group_type = 1 AND group_id = ?")
        val targetGroupId = this.groupId

        try {
            if (targetGroupId == null) {
                // A null id binds NULL; since group_id = NULL is never true in SQL, the result is
                // then an empty list.
                statement.bindNull(1)
            } else {
                statement.bindText(1, targetGroupId)
            }

            val uuids = ArrayList<String>()

            while (statement.step()) {
                val uuid = statement.getText(0)
                uuids.add(uuid)
            }

            return uuids
        } finally {
            statement.close()
        }
    }
}
