package com.samsung.android.app.reminder.room.dao

import androidx.collection.g_2
import com.samsung.android.app.reminder.model.type.Contents
import db.SqlConnection
import functions.ConnectionFunction

class RelationMapLoader4(
    val dao: TrashReader,
    val connection: SqlConnection
) : ConnectionFunction<g_2<Long, Contents?>, Unit> {
    /**
     * Passes the map to the dao's contents trash loader on the connection given at construction,
     * not on any connection passed later.
     */
    override fun invoke(p: g_2<Long, Contents?>) {
        dao.loadContentsTrash(connection, p)
    }
}
