/*
 * Passes the connection, as an SQLiteConnection, and the uuid list to
 * dao.cardDataUpdater.handleMultiple and returns its result unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DelegatingBatchQuery(
    private val dao: CardDataDao,
    private val uuids: List<String>,
) : (Any) -> Any? {
    override fun invoke(connection: Any): Any? =
        dao.cardDataUpdater.handleMultiple(connection as SQLiteConnection,
        uuids)
}
