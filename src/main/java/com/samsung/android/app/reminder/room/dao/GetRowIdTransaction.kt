/*
 * Runs ClearSpaceCategoryTrash and then TrashPurgeQuery for trashId as blocking steps on the
 * reader's database, and returns the second step's result as an Int.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

internal class GetRowIdTransaction(
    private val databaseHolder: TrashReader,
    private val trashId: Long
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val db = databaseHolder.database
        performBlocking(db, false, true, ClearSpaceCategoryTrash())
        val deleteTransaction = TrashPurgeQuery(trashId)
        // The untyped result must be a Number or the cast throws; toInt() narrows a Long result.
        val deleted = (performBlocking(db, false, true, deleteTransaction) as Number).toInt()
        return deleted
    }
}
