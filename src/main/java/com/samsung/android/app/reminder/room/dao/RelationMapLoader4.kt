package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap
import com.samsung.android.app.reminder.model.type.Contents

class RelationMapLoader4(
    val dao: TrashReader,
    val connection: SQLiteConnection
) : (ArrayMap<Long, Contents?>) -> Unit {
    /**
     * Passes the map to the dao's contents trash loader on the connection given at construction,
     * not on any connection passed later.
     */
    override fun invoke(p: ArrayMap<Long, Contents?>) {
        dao.loadContentsTrash(connection, p)
    }
}
