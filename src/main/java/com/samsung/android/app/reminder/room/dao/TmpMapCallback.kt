package com.samsung.android.app.reminder.room.dao

import androidx.collection.g_2
import db.SqlConnection
import functions.ConnectionFunction

class TmpMapCallback(
    val dao: TrashReader,
    val connection: SqlConnection
) : ConnectionFunction<g_2<Int, ArrayList<Time>>, Unit> {
    /**
     * Passes the map to the dao's time trash loader on the connection given at construction.
     */
    override fun invoke(p: g_2<Int, ArrayList<Time>>) {
        dao.loadTimeTrash(connection, p)
    }
}
