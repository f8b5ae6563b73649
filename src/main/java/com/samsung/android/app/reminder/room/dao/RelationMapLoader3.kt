/*
 * Adapts a map-consuming callback to loadContentsForList on the repository, using the connection
 * captured at construction. The untyped map is cast to lists of ContentsForList.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

class RelationMapLoader3(
    val repository: ReminderDaoImpl,
    val connection: SQLiteConnection
) : (ArrayMap<String, *>) -> Unit {

    override fun invoke(tmpMap: ArrayMap<String, *>) {
        repository.loadContentsForList(connection, tmpMap as ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.ContentsForList>>)
    }
}
