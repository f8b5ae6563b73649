package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class RelationMapLoader5(val owner: TrashReader, val database: SQLiteConnection) :
    (androidx.collection.ArrayMap<String, ArrayList<Occasion>>) -> Unit {
    override fun invoke(connection: androidx.collection.ArrayMap<String, ArrayList<Occasion>>): Unit {
        owner.loadOccasionTrash(connection = database, map = connection)
        return Unit
    }
}
