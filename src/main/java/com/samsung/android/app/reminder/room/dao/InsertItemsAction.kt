/*
 * Inserts the given pre-notify items through the DAO's insert adapter on the connection it is
 * handed, so it can run as a connection callback.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class InsertItemsAction(
    val database: AlarmPreNotifyDao,
    val items: List<AlarmPreNotify>,
) : (SQLiteConnection) -> Unit {

    override operator fun invoke(connection: SQLiteConnection) {
        database.insertAdapter.insert(connection, items)
    }
}
