/*
 * Passes the invoke argument, an ArrayMap of String-keyed group share lists, to the loader's
 * loadGroupShares together with the connection stored at construction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class LoadRelationMap(
    val relationLoader: ReminderDaoImpl,
    val connection: SQLiteConnection
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        relationLoader.loadGroupShares(this.connection, connection as androidx.collection.ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.GroupShare>>);
        return Unit;
    }
}
