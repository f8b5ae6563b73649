/*
 * Forwards a key-to-list map to the loader's loadSpaceCategories, using the connection captured at
 * construction rather than the call argument.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap

class LoadRelationFirst(
    private val relationLoader: ReminderDaoImpl,
    private val connection: SQLiteConnection
) :
    (Any) -> Unit {
    /**
     * The argument must be a ArrayMap, or the cast throws.
     */
    override fun invoke(p1: Any) {
        // Generic types are erased, so only the ArrayMap type is checked at runtime, not its keys
        // or list contents.
        relationLoader.loadSpaceCategories(connection, p1 as ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.SpaceCategory>>)
        return Unit
    }
}
