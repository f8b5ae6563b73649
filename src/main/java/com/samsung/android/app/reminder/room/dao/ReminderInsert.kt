/*
 * Hands the list, cast unchecked to Contents, to the dao's datesInserter on the given connection
 * and returns nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderInsert(
    private val dao: CardDataDao,
    private val reminders: List<*>
) : (Any?) -> Unit {
    override fun invoke(connection: Any?) {
        dao.datesInserter.insert(connection as SQLiteConnection, reminders as List<com.samsung.android.app.reminder.model.type.Contents>)
    }
}
