package com.samsung.android.app.reminder.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import db.SqlConnection
import functions.ConnectionFunction

class GroupRemindersQuery(
    val dao: SpaceCategoryStore,
    val groupId: String
) : ConnectionFunction<SqlConnection, List<String>> {
    override fun invoke(connection: SqlConnection): List<String> {
        val database: RoomDatabase = dao.database
        // "allGroups" selects every group-type category instead of a single group id.
        if ("allGroups" == this.groupId) {
            val connectionFunction = GroupTypeUuidQuery()
            // Uuids are read before the categories are deleted, because the deletion removes the
            // rows the query depends on.
            val result =
                b_2.c(
                    database,
                    true,
                    false,
                    connectionFunction
                ) as List<String>
            val connectionFunction2 = DeleteGroupSpaceCategories()
            // The delete runs as a separate writable transaction after the read, so the two steps
            // are not atomic.
            b_2.c(
                database,
                false,
                true,
                connectionFunction2
            )
            return result
        }
        val connectionFunction3 = GroupReminderUuidQuery(groupId)
        val result2 =
            b_2.c(
                database,
                true,
                false,
                connectionFunction3
            ) as List<String>
        val connectionFunction4 = DeleteSpaceCategoryByGroup(groupId)
        b_2.c(
            database,
            false,
            true,
            connectionFunction4
        )
        return result2
    }
}
