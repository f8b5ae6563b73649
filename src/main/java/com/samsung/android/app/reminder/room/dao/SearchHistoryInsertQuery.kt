package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SearchHistory

// Inserts the search history entry through the DAO's insert adapter and returns the new row id.
class SearchHistoryInsertQuery(
    private val dao: AlarmDateDaoImpl,
    private val history: SearchHistory,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // The connection is cast to SQLiteConnection; any other type throws a ClassCastException
        // here.
        return dao.__converter.insertAndReturnId(connection as SQLiteConnection, history)
    }
}
