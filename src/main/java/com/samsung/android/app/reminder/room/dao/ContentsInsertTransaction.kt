package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Contents
import db.SqlConnection
import functions.ConnectionFunction

class ContentsInsertTransaction(val dao: CardDataDao, val dates: Contents) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SqlConnection
        // Returns the row id produced by the inserter for the inserted contents.
        return dao.datesInserter.insertAndReturnId(connection, dates)
    }
}
