package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SearchHistory
import db.SqlConnection
import function.ConnectionFunction

// Inserts the search history entry through the DAO's insert adapter and returns the new row id.
class SearchHistoryInsertQuery(
    private val dao: AlarmDateDaoImpl,
    private val history: SearchHistory,
) : ConnectionFunction {
    override fun invoke(connection: Any?): Any? {
        // The connection is cast to SqlConnection; any other type throws a ClassCastException
        // here.
        return dao.converter.insertAndReturnId(connection as SqlConnection, history)
    }
}
