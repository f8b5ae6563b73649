package com.samsung.android.app.reminder.room.dao

import F1.SqlConnection
import re.ConnectionFunction

class LoadRelationMap(
    val relationLoader: ReminderDaoImpl,
    val connection: SqlConnection
) : ConnectionFunction {

    /**
     * The argument is the relation map to fill, while the rows are read on the connection captured
     * at construction.
     */
    override fun invoke(connection: Any?): Any? {
        relationLoader.loadGroupShares(this.connection, connection as androidx.collection.g_2);
        return Unit;
    }
}
