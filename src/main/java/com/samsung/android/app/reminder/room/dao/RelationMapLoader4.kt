/*
 * Wraps the trash reader's contents loader as a single-argument callback by holding the connection
 * it must run on.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap
import app.reminder.attachment.ContentsItem

class RelationMapLoader4(
    val dao: TrashReader,
    val connection: SQLiteConnection
) : (ArrayMap<String, MutableList<ContentsItem>>) -> Unit {
    /**
     * Fills the map passed in, on the connection captured at construction.
     */
    override fun invoke(p: ArrayMap<String, MutableList<ContentsItem>>) {
        dao.loadContentsTrash(connection, p)
    }
}
