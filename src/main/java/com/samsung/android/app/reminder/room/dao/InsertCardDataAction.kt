/*
 * Inserts one CardData through the DAO's contentsInserter on the given connection and returns the
 * row id produced by insertAndReturnId.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.CardData

class InsertCardDataAction(
    @JvmField val dao: CardDataDao,
    @JvmField val card: CardData
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val sqlConnection = connection as SQLiteConnection
        return dao.contentsInserter.insertAndReturnId(sqlConnection, card)
    }
}
