package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Contents
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Inserts the given contents list through the DAO's inserter on the connection.
 */
class ContentsInserter(
    val contentsDao: CardDataDao,
    val contents: List<Contents>
) : ConnectionFunction {
    override fun invoke(o: Any?): Any? {
        val connection = o as SqlConnection
        contentsDao.cardDataInserter.insert(connection, contents)
        return Unit
    }
}
