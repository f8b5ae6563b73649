package com.samsung.android.app.reminder.room.dao

import androidx.collection.g_2
import db.SqlConnection
import functions.ConnectionFunction

/**
 * This is the same as LoadRelationFirst but loads card data into the map.
 */
class LoadRelationSecond(
    private val relationLoader: ReminderDaoImpl,
    private val connection: SqlConnection
) :
    ConnectionFunction {
    /**
     * The argument must be a g_2, or the cast throws.
     */
    override fun invoke(p1: Any) {
        relationLoader.loadCardData(connection, p1 as g_2)
        return Unit
    }
}
