package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

class RelationMapLoader5(val owner: TrashReader, val database: SqlConnection) :
    ConnectionFunction<androidx.collection.g_2<String, ArrayList<Occasion>>, Unit> {
    override fun invoke(connection: androidx.collection.g_2<String, ArrayList<Occasion>>): Unit {
        owner.loadOccasionTrash(connection = database, map = connection)
        return Unit
    }
}
