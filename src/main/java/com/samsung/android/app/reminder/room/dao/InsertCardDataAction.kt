package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.CardData
import db.SqlConnection
import function.ConnectionFunction

/**
 * Inserts the card through the dao's inserter and returns whatever id that inserter reports.
 */
class InsertCardDataAction(
    @JvmField val dao: CardDataDao,
    @JvmField val card: CardData
) : ConnectionFunction {

    override fun invoke(connection: Any?): Any? {
        val sqlConnection = connection as SqlConnection
        return dao.contentsInserter.insertAndReturnId(sqlConnection, card)
    }
}
