/*
 * Runs four blocking steps in a fixed order on the DAO's database: one for startId, then a range
 * step chosen by comparing the ids, then one for endId.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

internal class DeleteIdRangeTransaction(
    private val roomHandle: ConditionPresetDao,
    private val startId: Long,
    private val endId: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val db = roomHandle.database
        val deleteBlock = ResetConditionPresetOrder(startId)
        performBlocking(db, false, true, deleteBlock)
        // The range never includes startId. A move from 5 to 2 runs ConditionPresetShiftQuery(2,
        // 4), while 2 to 5 runs ShiftConditionPresetOrder(3, 5). Equal ids take the else branch.
        if (startId > endId) {
            val deleteRange = ConditionPresetShiftQuery(endId, startId - 1L)
            performBlocking(db, false, true, deleteRange)
        } else {
            val shiftRange = ShiftConditionPresetOrder(startId + 1L, endId)
            performBlocking(db, false, true, shiftRange)
        }
        val notifyBlock = ConditionPresetOrderReset(endId)

        performBlocking(db, false, true, notifyBlock)
    }
}
