/*
 * Reads every card_data row whose app_card_type is 4 and maps each to a CardData, returning the
 * rows in query order as a list. Column positions are looked up by name once before stepping, so
 * the column order of SELECT * does not matter, and a missing column throws before any row is
 * read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.CardData

class SelectAppCards : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM card_data WHERE app_card_type = 4")
        return try {
            val appCardTypeIndex = getColumnIndexOrThrow(statement, "app_card_type")
            val data1Index = getColumnIndexOrThrow(statement, "data1")
            val data2Index = getColumnIndexOrThrow(statement, "data2")
            val data3Index = getColumnIndexOrThrow(statement, "data3")
            val data4Index = getColumnIndexOrThrow(statement, "data4")
            val data5Index = getColumnIndexOrThrow(statement, "data5")
            val graphExternalIdIndex = getColumnIndexOrThrow(statement, "graph_external_id")
            val graphLinkedResourceIdIndex = getColumnIndexOrThrow(statement, "graph_linked_resource_id")
            val isDeletedIndex = getColumnIndexOrThrow(statement, "is_deleted")
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val reminderUuidIndex = getColumnIndexOrThrow(statement, "reminder_uuid")
            val rows = ArrayList<CardData>()
            // Each step advances to the next row; the loop ends when no rows remain, leaving an
            // empty list when nothing matches.
            while (statement.step()) {
                val appCardType = statement.getLong(appCardTypeIndex).toInt()
                // The five data columns and both graph columns are nullable text; NULL maps to
                // Kotlin null instead of being read with getText.
                val data1 = if (statement.isNull(data1Index)) null else statement.getText(data1Index)
                val data2 = if (statement.isNull(data2Index)) null else statement.getText(data2Index)
                val data3 = if (statement.isNull(data3Index)) null else statement.getText(data3Index)
                val data4 = if (statement.isNull(data4Index)) null else statement.getText(data4Index)
                val data5 = if (statement.isNull(data5Index)) null else statement.getText(data5Index)
                val graphExternalId =
                    if (statement.isNull(graphExternalIdIndex)) null else statement.getText(graphExternalIdIndex)
                val graphLinkedResourceId =
                    if (statement.isNull(graphLinkedResourceIdIndex)) null else statement.getText(graphLinkedResourceIdIndex)
                // is_deleted is stored as an integer, and any nonzero value reads as true.
                val isDeleted = statement.getLong(isDeletedIndex).toInt() != 0
                // _id is read as a Long and narrowed to Int, as app_card_type is above.
                val id = statement.getLong(idIndex).toInt()
                // reminder_uuid is read without a null check, unlike the data columns.
                val reminderUuid = statement.getText(reminderUuidIndex)
                // Constructor arguments follow CardData's parameter order: id, uuid, type, data1
                // to data5, the two graph ids, then the deleted flag.
                rows.add(
                    CardData(
                        id,
                        reminderUuid,
                        appCardType,
                        data1,
                        data2,
                        data3,
                        data4,
                        data5,
                        graphExternalId,
                        graphLinkedResourceId,
                        isDeleted,
                    ),
                )
            }
            rows
        } finally {
            // The statement is closed whether mapping finishes or throws.
            statement.close()
        }
    }
}
