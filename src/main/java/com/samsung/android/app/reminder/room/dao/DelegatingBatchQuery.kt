package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import function.ConnectionFunction

/**
 * Forwards the uuid list to the card data updater on the given connection.
 */
class DelegatingBatchQuery(
    private val dao: CardDataDao,
    private val uuids: List<String>,
) : ConnectionFunction {
    override fun invoke(connection: Any): Any? =
        dao.cardDataUpdater.handleMultiple(connection as SqlConnection,
        uuids)
}
