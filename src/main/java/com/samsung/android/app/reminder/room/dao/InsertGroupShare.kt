package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.GroupShare

class InsertGroupShare(
    val database: CardDataDao,
    val groupShare: GroupShare
) : (Any?) -> Any? {

    /**
     * The connection is cast to SQLiteConnection, and the generated row id is returned to the caller.
     */
    override fun invoke(connection: Any?): Any? {
        return database.cardDataQuery.insertAndReturnId(connection as SQLiteConnection, groupShare);
    }
}
