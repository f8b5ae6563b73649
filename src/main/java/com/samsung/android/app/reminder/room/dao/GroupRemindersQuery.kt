/*
 * Returns the uuid list from a read query, then runs a matching write query; groupId allGroups
 * selects GroupTypeUuidQuery with DeleteGroupSpaceCategories, and any other value selects
 * GroupReminderUuidQuery with DeleteSpaceCategoryByGroup. Both steps go through performBlocking on
 * the DAO's database, not the passed connection: the read as read-only without a transaction, the
 * write as writable inside one.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase

class GroupRemindersQuery(
    val dao: SpaceCategoryStore,
    val groupId: String
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val database: RoomDatabase = dao.database
        if ("allGroups" == this.groupId) {
            val connectionFunction = GroupTypeUuidQuery()
            val result =
                performBlocking(
                    database,
                    true,
                    false,
                    connectionFunction
                ) as List<String>
            // The write runs after the read, so the returned list reflects the rows as they were
            // before it.
            val connectionFunction2 = DeleteGroupSpaceCategories()
            performBlocking(
                database,
                false,
                true,
                connectionFunction2
            )
            return result
        }
        val connectionFunction3 = GroupReminderUuidQuery(groupId)
        val result2 =
            performBlocking(
                database,
                true,
                false,
                connectionFunction3
            ) as List<String>
        val connectionFunction4 = DeleteSpaceCategoryByGroup(groupId)
        performBlocking(
            database,
            false,
            true,
            connectionFunction4
        )
        return result2
    }
}
