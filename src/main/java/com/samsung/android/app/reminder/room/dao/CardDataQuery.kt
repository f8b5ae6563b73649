/*
 * Reads at most one card_data row for a reminder uuid, restricted to app_card_type 8, and maps its
 * columns into a CardData. The statement is prepared on the given connection, the uuid is bound,
 * and column positions are resolved by name before stepping. The statement is closed in every
 * case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.CardData

class CardDataQuery(
    val reminderUuid: String
) : (SQLiteConnection) -> CardData? {

    override fun invoke(connection: SQLiteConnection): CardData? {
        // Without ORDER BY, if several type-8 rows match, which row comes first is up to SQLite.
        val prepare = connection.prepare("SELECT * FROM card_data WHERE reminder_uuid = ? AND app_card_type == 8")
        val cardData: CardData?
        try {
            prepare.bindText(1, reminderUuid)
            // Positions are looked up by column name because of SELECT *, and a missing column
            // throws here before any row is read.
            val columnIndexOrThrow = getColumnIndexOrThrow(prepare, "app_card_type")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(prepare, "data1")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(prepare, "data2")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(prepare, "data3")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(prepare, "data4")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(prepare, "data5")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(prepare, "graph_external_id")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(prepare, "graph_linked_resource_id")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(prepare, "is_deleted")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(prepare, "_id")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(prepare, "reminder_uuid")
            // Only the first row is stepped; an empty result returns null.
            if (prepare.step()) {
                val appCardType = prepare.getLong(columnIndexOrThrow).toInt()
                // The data and graph columns may be SQL NULL, so each one is checked first and
                // mapped to a Kotlin null.
                val text = if (prepare.isNull(columnIndexOrThrow2)) null else prepare.getText(columnIndexOrThrow2)
                val text2 = if (prepare.isNull(columnIndexOrThrow3)) null else prepare.getText(columnIndexOrThrow3)
                val text3 = if (prepare.isNull(columnIndexOrThrow4)) null else prepare.getText(columnIndexOrThrow4)
                val text4 = if (prepare.isNull(columnIndexOrThrow5)) null else prepare.getText(columnIndexOrThrow5)
                val text5 = if (prepare.isNull(columnIndexOrThrow6)) null else prepare.getText(columnIndexOrThrow6)
                val text6 = if (prepare.isNull(columnIndexOrThrow7)) null else prepare.getText(columnIndexOrThrow7)
                val text7 = if (prepare.isNull(columnIndexOrThrow8)) null else prepare.getText(columnIndexOrThrow8)
                // Any nonzero stored value counts as deleted; for example, 0 gives false and both
                // 1 and 2 give true.
                val isDeleted = prepare.getLong(columnIndexOrThrow9).toInt() != 0
                // The 64-bit id is narrowed to Int, which keeps only the low 32 bits of larger
                // values.
                val id = prepare.getLong(columnIndexOrThrow10).toInt()
                val uuid = prepare.getText(columnIndexOrThrow11)
                cardData = CardData(id, uuid, appCardType, text, text2, text3, text4, text5, text6, text7, isDeleted)
            } else {
                cardData = null
            }
        } finally {
            // Closing in finally releases the statement even when binding or a column lookup
            // throws.
            prepare.close()
        }
        return cardData
    }
}
