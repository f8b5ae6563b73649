/*
 * Holds one argument and a mode, and as a function does one of two things. It either loads every
 * contents row of a reminder that is both graph-synced and marked deleted for graph, or posts a
 * DeferredLoadRunnable for an AddViewImpl onto an AddRecyclerView. The argument and input types
 * must match the mode's casts, or a ClassCastException is thrown.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.ui.detail.add.AddRecyclerView
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.DeferredLoadRunnable

/**
 * type 0 expects a uuid String and a SQLiteConnection; any other type expects AddViewImpl and
 * AddRecyclerView.
 */
class ContentsQuery2(val argument: Any?, val type: Int) : (Any?) -> Any? {
    /**
     * Returns an ArrayList of Contents for type 0, empty rather than null when nothing matches,
     * and Unit for the other mode.
     */
    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                // Returns the graph-synced contents of the reminder that are deleted for graph
                val uuid = argument as String
                val statement = (input as SQLiteConnection).prepare(
                    "SELECT * FROM contents WHERE reminder_uuid = ? AND is_graph_synced = 1  AND is_deleted_for_graph = 1"
                )
                return try {
                    // The uuid fills the single placeholder; both graph flags are literals in the
                    // SQL.
                    statement.bindText(1, uuid)
                    // Looking columns up by name keeps the reads independent of the table's column
                    // order; a missing column throws.
                    val columnContentsType = getColumnIndexOrThrow(statement, "contentsType")
                    val columnContentsTypeV2 = getColumnIndexOrThrow(statement, "contentsTypeV2")
                    val columnText = getColumnIndexOrThrow(statement, "text")
                    val columnIsChecked = getColumnIndexOrThrow(statement, "isChecked")
                    val columnGraphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
                    val columnIsDeletedForGraph = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
                    val columnIsGraphSynced = getColumnIndexOrThrow(statement, "is_graph_synced")
                    val columnIsDirtyForGraph = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
                    val columnExtraInfo = getColumnIndexOrThrow(statement, "extra_info")
                    val columnId = getColumnIndexOrThrow(statement, "_id")
                    val columnReminderUuid = getColumnIndexOrThrow(statement, "reminder_uuid")
                    val results = ArrayList<Contents>()
                    // step() advances one row per iteration and returns false after the last one,
                    // so every matching row becomes one Contents.
                    while (statement.step()) {
                        val i = statement.getLong(columnContentsType).toInt()
                        val i2 = statement.getLong(columnContentsTypeV2).toInt()
                        val string = if (statement.isNull(columnText)) null else statement.getText(columnText)
                        // isChecked is an integer column, and any nonzero value maps to true.
                        val z = statement.getLong(columnIsChecked).toInt() != 0
                        val string2 = if (statement.isNull(columnGraphUuid)) null else statement.getText(columnGraphUuid)
                        // The three graph flags stay as Int values rather than booleans, as the
                        // Contents constructor takes them.
                        val i3 = statement.getLong(columnIsDeletedForGraph).toInt()
                        val i4 = statement.getLong(columnIsGraphSynced).toInt()
                        val i5 = statement.getLong(columnIsDirtyForGraph).toInt()
                        val string3 = if (statement.isNull(columnExtraInfo)) null else statement.getText(columnExtraInfo)
                        val i6 = statement.getLong(columnId).toInt()
                        val text = statement.getText(columnReminderUuid)
                        // The argument order differs from the read order: id and reminder uuid
                        // come first, then the two type values, text, the checked flag, extra_info
                        // before graph_uuid, and the three graph flags.
                        results.add(Contents(i6, text, i, i2, string, z, string3, string2, i3, i4, i5))
                    }
                    results
                } finally {
                    // The statement is closed whether the loop finishes or a read throws.
                    statement.close()
                }
            }
            else -> {
                // Posts a deferred load onto the view
                val ref = argument as AddViewImpl
                val v = input as AddRecyclerView
                // The runnable is only created and handed to the view here; the load itself runs
                // when the view executes it.
                v.post(DeferredLoadRunnable(ref))
                return Unit
            }
        }
    }
}
