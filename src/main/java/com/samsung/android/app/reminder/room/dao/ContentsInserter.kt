package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Contents

/**
 * Inserts the given contents list through the DAO's inserter on the connection.
 */
class ContentsInserter(
    val contentsDao: CardDataDao,
    val contents: List<Contents>
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val connection = o as SQLiteConnection
        contentsDao.datesInserter.insert(connection, contents)
        return Unit
    }
}
