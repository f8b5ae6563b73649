/*
 * Runs MarkSpaceCategoriesSynced and then SpaceCategorySyncUpdater, each given the same name and
 * time, in that order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class NameTimeDeleteTransaction(
    private val owner: SpaceCategoryDao,
    private val name: String,
    private val time: Long,
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        val db = owner.database
        // The conn argument goes unused; each step runs through performBlocking on owner.database
        // with false, true, which means a writable run inside its own transaction.
        performBlocking(
            db,
            false,
            true,
            MarkSpaceCategoriesSynced(name, time)
        )
        performBlocking(
            db,
            false,
            true,
            SpaceCategorySyncUpdater(name, time)
        )
    }
}
