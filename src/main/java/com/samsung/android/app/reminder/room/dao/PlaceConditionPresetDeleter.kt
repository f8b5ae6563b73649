/*
 * Deletes condition_preset rows whose place_key is in placeKeys, then runs
 * SetConditionPresetIndexes, each as its own write transaction through performBlocking on
 * dao.database; the connection passed to invoke is not used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

internal class PlaceConditionPresetDeleter(
    val dao: ConditionPresetDao,
    val placeKeys: List<String>?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val database = dao.database
        // One ? per key: three keys give IN (?, ?, ?); a null list still yields one placeholder.
        val protoNames = placeKeys?.size ?: 1
        val deleteSql = buildString {
            append("DELETE FROM condition_preset WHERE place_key IN (")
            val _stmtIndex = protoNames
            repeat(times = _stmtIndex) { _stmtIndexWithinRepeat ->
                if (_stmtIndexWithinRepeat > 0) {
                    append(", ")
                }
                append("?")
            }
            append(")")
        }
        performBlocking(
            database, false, true,
            ExecuteStatementWithArgs(deleteSql, placeKeys),

        )
        performBlocking(
            database, false, true,
            SetConditionPresetIndexes(dao),
        )
    }
}
