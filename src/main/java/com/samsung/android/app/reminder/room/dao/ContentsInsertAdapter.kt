/*
 * Writes one Contents row through Room's insert adapter. createQuery provides the
 * insert-or-replace statement and bind fills its eleven parameters in column order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.Contents

class ContentsInsertAdapter : EntityInsertAdapter<Contents>() {

    /**
     * nullif(?, 0) stores an id of 0 as NULL in `_id`; any other id replaces a row with the same
     * key.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `contents` (`contentsType`,`contentsTypeV2`,`text`,`isChecked`,`graph_uuid`," +
                "`is_deleted_for_graph`,`is_graph_synced`,`is_dirty_for_graph`,`extra_info`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0)," +
                "?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Contents) {
        // legacyContentsType goes into the `contentsType` column, and contentsTypeV2 goes into its
        // own column.
        statement.bindLong(1, entity.legacyContentsType.toLong())
        statement.bindLong(2, entity.contentsTypeV2.toLong())
        if (entity.text == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, entity.text!!)
        }
        // isChecked is stored as 1 or 0.
        statement.bindLong(4, (if (entity.isChecked) 1L else 0L))
        if (entity.graphUuid == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, entity.graphUuid!!)
        }
        // The three graph flags are bound as the integers they already hold, not converted from
        // booleans.
        statement.bindLong(6, entity.deletedForGraph.toLong())
        statement.bindLong(7, entity.graphSynced.toLong())
        statement.bindLong(8, entity.dirtyForGraph.toLong())
        if (entity.extraInfo == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, entity.extraInfo!!)
        }
        statement.bindLong(10, entity.id.toLong())
        // reminderUuid is bound as text with no null branch.
        statement.bindText(11, entity.reminderUuid)
    }
}
