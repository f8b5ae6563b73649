/*
 * Counts space_category rows not marked is_deleted_for_cloud in one aggregate query: total rows,
 * rows of type 0, 1 and 2, and pinned rows, returned in that order as a
 * StatusLoggerCategoryCountData.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.StatusLoggerCategoryCountData

class GetSpaceCategoryCounts : (Any) -> StatusLoggerCategoryCountData? {
    override fun invoke(p: Any): StatusLoggerCategoryCountData? {
        val stmt: SQLiteStatement = (p as SQLiteConnection).prepare("SELECT COUNT(*) AS total_category_count, SUM(case when type = 0 then 1 else 0 end) AS reminder_category_count, SUM(case when type = 1 then 1 else 0 end) AS shared_category_count, SUM(case when type = 2 then 1 else 0 end) AS ms_category_count, SUM(case when pin = 1 then 1 else 0 end) AS pin_category_count FROM space_category WHERE is_deleted_for_cloud = 0")
        try {
            // An aggregate with no GROUP BY yields exactly one row even when no rows match, so
            // COUNT is then 0 and the SUMs are NULL; null is returned only if step() gives false.
            return if (stmt.step()) {
                StatusLoggerCategoryCountData(
                    stmt.getLong(0).toInt(),
                    stmt.getLong(1).toInt(),
                    stmt.getLong(2).toInt(),
                    stmt.getLong(3).toInt(),
                    stmt.getLong(4).toInt()
                )
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }
}
