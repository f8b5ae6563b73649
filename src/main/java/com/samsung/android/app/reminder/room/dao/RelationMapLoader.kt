/*
 * Passes the map it receives, cast to an ArrayMap of card data lists keyed by string, together
 * with the stored connection to dao.loadCardDataTrash.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class RelationMapLoader(
    val dao: TrashReader,
    val connection: SQLiteConnection
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val tmpMap = p1 as androidx.collection.ArrayMap<String, MutableList<app.reminder.attachment.ReminderCardData>>
        dao.loadCardDataTrash(connection, tmpMap)
    }
}
