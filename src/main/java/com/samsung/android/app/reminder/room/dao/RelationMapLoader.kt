package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

/**
 * Hands the shared lookup map to the trash DAO, which fills it in place on the captured
 * connection.
 */
class RelationMapLoader(
    val dao: TrashDao,
    val connection: SqlConnection
) : ConnectionFunction {

    override fun invoke(p1: Any?) {
        val tmpMap = p1 as androidx.collection.g_2<String, androidx.collection.g_2<String, CardData?>>
        dao.loadCardDataTrash(connection, tmpMap)
    }
}
