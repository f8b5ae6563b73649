/*
 * Adapts owner.loadOccasionTrash to a one-argument callback: the stored connection passes through,
 * and the ArrayMap argument, named connection here, is handed on as the map.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class RelationMapLoader5(val owner: TrashReader, val database: SQLiteConnection) :
    (androidx.collection.ArrayMap<String, com.samsung.android.app.reminder.model.type.Alarm?>) -> Unit {
    override fun invoke(connection: androidx.collection.ArrayMap<String, com.samsung.android.app.reminder.model.type.Alarm?>): Unit {
        owner.loadOccasionTrash(database, connection)
        return Unit
    }
}
