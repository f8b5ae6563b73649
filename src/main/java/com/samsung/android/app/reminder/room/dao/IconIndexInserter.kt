/*
 * Runs one UpdateSpaceIconIndex write per map entry, passing the index value and then the key.
 * Each write is a separate non-read-only performBlocking call in a transaction. An empty map runs
 * nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class IconIndexInserter(
    val dao: SpaceCategoryDao,
    val iconIndexMap: Map<String, Int>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        for ((key, value) in iconIndexMap) {
            performBlocking(dao.database, false, true, UpdateSpaceIconIndex(value, key))
        }
    }
}
