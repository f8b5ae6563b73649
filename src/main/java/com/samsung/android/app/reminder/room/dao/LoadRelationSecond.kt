package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap

/**
 * This is the same as LoadRelationFirst but loads card data into the map.
 */
class LoadRelationSecond(
    private val relationLoader: ReminderDaoImpl,
    private val connection: SQLiteConnection
) :
    (Any) -> Unit {
    /**
     * The argument must be a ArrayMap, or the cast throws.
     */
    override fun invoke(p1: Any) {
        relationLoader.loadCardData(connection, p1 as ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.CardData>>)
        return Unit
    }
}
