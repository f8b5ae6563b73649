/*
 * Writes one CardData row through Room's insert adapter: createQuery supplies the
 * insert-or-replace statement and bind fills its eleven positional parameters in the same order as
 * the column list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.CardData

class CardDataInsertAdapter : EntityInsertAdapter<CardData>() {
    /**
     * nullif(?, 0) stores an id of 0 as NULL in `_id` and keeps any other id, so a row whose key
     * is already present is replaced.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `card_data` (`app_card_type`,`data1`,`data2`,`data3`,`data4`,`data5`" +
    ",`graph_external_id`,`graph_linked_resource_id`,`is_deleted`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?," +
    "nullif(?, 0),?)"

    /**
     * Each nullable text property binds NULL when absent. Indices 1 to 11 must stay aligned with
     * the column order in createQuery.
     */
    override fun bind(statement: SQLiteStatement, entity: CardData) {
        statement.bindLong(1, entity.cardType.toLong())
        if (entity.data1 == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.data1!!)
        }
        if (entity.data2 == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, entity.data2!!)
        }
        if (entity.data3 == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, entity.data3!!)
        }
        if (entity.data4 == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, entity.data4!!)
        }
        if (entity.data5 == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, entity.data5!!)
        }
        if (entity.graphExternalId == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, entity.graphExternalId!!)
        }
        if (entity.graphLinkedResourceId == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, entity.graphLinkedResourceId!!)
        }
        // The boolean is stored as 1 or 0.
        statement.bindLong(9, if (entity.isDeleted) 1L else 0L)
        statement.bindLong(10, entity.id.toLong())
        // reminderUuid is bound as text with no null branch, unlike the data columns.
        statement.bindText(11, entity.reminderUuid)
    }
}
