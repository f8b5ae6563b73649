/*
 * Builds both SQL strings with one placeholder per content and runs each through performBlocking
 * on the dao's database as a write inside a transaction. Both statements share the same id array,
 * and their affected-row counts are added.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Contents

import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import java.util.ArrayList

/**
 * Deletes the given contents that are not synced to the graph and marks the synced ones
 * as deleted and dirty for the graph. Returns the total number of affected rows.
 */
class ContentsDeleteAndMark(
    val dao: CardDataDao,
    val contentIds: ArrayList<Contents>
) : (SQLiteConnection) -> Int {
    override fun invoke(p: SQLiteConnection): Int {
        // Maps each content to its int id in list order. This array feeds the placeholders of both
        // statements.
        val _ids = contentIds.stream().mapToInt(IntResultMapper(ContentsIdGetter())).toArray()
        var _result = 0
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM contents WHERE _id IN (")
        val _inputSize = contentIds.size
        // The placeholder count equals the id array length; for example, three contents give
        // "?,?,?".
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND is_graph_synced = 0")
        val _sql = _stringBuilder.toString()
        // performBlocking returns an untyped result, which is cast to Number and converted to Int
        // before being added.
        _result += (performBlocking(
            dao.database,
            false,
            true,
            UpdateByIdsQuery(
                _sql,
                _ids
            )
        ) as Number).toInt()
        val _stringBuilder_1 = StringBuilder()
        _stringBuilder_1.append("UPDATE contents SET is_deleted_for_graph = 1, is_dirty_for_graph = 1 WHERE _id IN (")
        val _inputSize_1 = contentIds.size
        appendPlaceholders(_stringBuilder_1, _inputSize_1)
        _stringBuilder_1.append(") AND is_graph_synced = 1")
        val _sql_1 = _stringBuilder_1.toString()
        // The two conditions on is_graph_synced do not overlap, so no row is counted by both
        // steps.
        _result += (performBlocking(
            dao.database,
            false,
            true,
            IntArrayDeleteTask(
                _sql_1,
                _ids
            )
        ) as Number).toInt()

        // For example, two unsynced contents deleted and one synced content flagged return 3.
        return _result
    }
}
