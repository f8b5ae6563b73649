/*
 * Runs AttachedFileImagePathUpdater once per entry of nameMap, each in its own write transaction
 * on the contents database.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class ColumnRenameMigration(
    private val contentsDao: CardDataDao,
    private val nameMap: Map<String, String>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // The map key is the new name and the value is the old one, and the updater receives them
        // as (old, new).
        nameMap.forEach { (newName, oldName) ->
            performBlocking(
                contentsDao.database,
                false,
                true,
                AttachedFileImagePathUpdater(oldName, newName)
            )
        }
    }
}
