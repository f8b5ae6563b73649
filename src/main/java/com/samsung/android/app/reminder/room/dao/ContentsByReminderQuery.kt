/*
 * Reads every contents row whose reminder_uuid equals the constructor's uuid and returns them as a
 * list of Contents. The argument must be a SQLiteConnection. One statement is prepared and bound,
 * its column indices are resolved by name once, and then it is stepped row by row. It is closed in
 * finally even when mapping throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Contents

/**
 * Queries the contents table for all content rows belonging to a reminder UUID.
 */
class ContentsByReminderQuery(val reminderUuid: String) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        val connection = o as SQLiteConnection
        val stmt = connection.prepare("SELECT * FROM contents WHERE reminder_uuid = ?")
        try {
            stmt.bindText(1, reminderUuid)
            // Indices are looked up by name, so the column order of SELECT * does not matter, and
            // a missing column makes the lookup throw before any row is read.
            val contentsTypeColIdx = getColumnIndexOrThrow(stmt, "contentsType")
            val contentsTypeV2ColIdx = getColumnIndexOrThrow(stmt, "contentsTypeV2")
            val textColIdx = getColumnIndexOrThrow(stmt, "text")
            val isCheckedColIdx = getColumnIndexOrThrow(stmt, "isChecked")
            val graphUuidColIdx = getColumnIndexOrThrow(stmt, "graph_uuid")
            val isDeletedForGraphColIdx =
                getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
            val isGraphSyncedColIdx =
                getColumnIndexOrThrow(stmt, "is_graph_synced")
            val isDirtyForGraphColIdx =
                getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
            val extraInfoColIdx = getColumnIndexOrThrow(stmt, "extra_info")
            val idColIdx = getColumnIndexOrThrow(stmt, "_id")
            val reminderUuidColIdx = getColumnIndexOrThrow(stmt, "reminder_uuid")
            val result = mutableListOf<Contents>()
            // When no row matches, the loop never runs and an empty list is returned.
            while (stmt.step()) {
                val contentsType = stmt.getLong(contentsTypeColIdx).toInt()
                val contentsTypeV2 = stmt.getLong(contentsTypeV2ColIdx).toInt()
                val text = if (stmt.isNull(textColIdx)) null else stmt.getText(textColIdx)
                // Any nonzero value counts as checked, so 1 and 2 both give true.
                val isChecked = stmt.getLong(isCheckedColIdx).toInt() != 0
                val graphUuid =
                    if (stmt.isNull(graphUuidColIdx)) null else stmt.getText(graphUuidColIdx)
                val isDeletedForGraph = stmt.getLong(isDeletedForGraphColIdx).toInt()
                val isGraphSynced = stmt.getLong(isGraphSyncedColIdx).toInt()
                val isDirtyForGraph = stmt.getLong(isDirtyForGraphColIdx).toInt()
                val extraInfo =
                    if (stmt.isNull(extraInfoColIdx)) null else stmt.getText(extraInfoColIdx)
                val id = stmt.getLong(idColIdx).toInt()
                val reminderUuidVal = stmt.getText(reminderUuidColIdx)
                // The constructor order differs from the read order: id and reminder uuid come
                // first, and extraInfo is passed before graphUuid.
                result += Contents(
                    id, reminderUuidVal, contentsType, contentsTypeV2, text, isChecked,
                    extraInfo, graphUuid, isDeletedForGraph, isGraphSynced, isDirtyForGraph
                )
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
