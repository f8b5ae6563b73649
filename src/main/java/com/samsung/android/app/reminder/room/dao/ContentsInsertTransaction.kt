/*
 * Wraps one Contents insert as a function value: invoke casts its argument to a SQLiteConnection
 * and returns the id dao.datesInserter reports.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Contents

class ContentsInsertTransaction(val dao: CardDataDao, val dates: Contents) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        return dao.datesInserter.insertAndReturnId(connection, dates)
    }
}
