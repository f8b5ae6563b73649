/*
 * Wraps the trash reader's time loader as a single-argument callback by holding the connection it
 * must run on.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap

class TmpMapCallback(
    val dao: TrashReader,
    val connection: SQLiteConnection
) : (ArrayMap<String, com.samsung.android.app.reminder.model.type.Alarm?>) -> Unit {
    /**
     * Fills the map passed in, where each string key maps to an Alarm or null.
     */
    override fun invoke(p: ArrayMap<String, com.samsung.android.app.reminder.model.type.Alarm?>) {
        dao.loadTimeTrash(connection, p)
    }
}
