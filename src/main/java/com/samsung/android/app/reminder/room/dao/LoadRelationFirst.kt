package com.samsung.android.app.reminder.room.dao

import androidx.collection.g_2
import db.SqlConnection
import functions.ConnectionFunction

/**
 * This loads space categories into the map passed in, using the connection held here instead of
 * the one given to invoke.
 */
class LoadRelationFirst(
    private val relationLoader: ReminderDaoImpl,
    private val connection: SqlConnection
) :
    ConnectionFunction {
    /**
     * The argument must be a g_2, or the cast throws.
     */
    override fun invoke(p1: Any) {
        relationLoader.loadSpaceCategories(connection, p1 as g_2)
        return Unit
    }
}
