/*
 * Turns a string into a one-argument function for two unrelated jobs. It either reads at most one
 * card_data row for that reminder uuid into a CardData, or returns the string to the caller of a
 * FragmentActivity as the spaceId extra and closes the activity. The input must be the
 * SQLiteConnection or FragmentActivity that the chosen branch casts to; otherwise a
 * ClassCastException is thrown before any work is done.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.model.type.CardData

/**
 * Behaviour depends on type: 0 reads card data from a SQLiteConnection, any other value finishes a
 * FragmentActivity.
 */
class CardDataLookup(val value: String, val type: Int) : (Any?) -> Any? {
    /**
     * Returns a CardData or null for type 0 and Unit otherwise, so callers must cast the Any?
     * result themselves.
     */
    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                // Fetch the non-deleted card data of type 8 for the reminder
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT * FROM card_data WHERE reminder_uuid = ? AND app_card_type == 8 AND is_deleted = 0"
                )
                return try {
                    statement.bindText(1, value)
                    // Indexes are resolved by name from the SELECT * result, so a renamed or
                    // dropped column makes getColumnIndexOrThrow throw instead of reading the
                    // wrong column.
                    val columnAppCardType = getColumnIndexOrThrow(statement, "app_card_type")
                    val columnData1 = getColumnIndexOrThrow(statement, "data1")
                    val columnData2 = getColumnIndexOrThrow(statement, "data2")
                    val columnData3 = getColumnIndexOrThrow(statement, "data3")
                    val columnData4 = getColumnIndexOrThrow(statement, "data4")
                    val columnData5 = getColumnIndexOrThrow(statement, "data5")
                    val columnGraphExternalId = getColumnIndexOrThrow(statement, "graph_external_id")
                    val columnGraphLinkedResourceId = getColumnIndexOrThrow(statement, "graph_linked_resource_id")
                    val columnIsDeleted = getColumnIndexOrThrow(statement, "is_deleted")
                    val columnId = getColumnIndexOrThrow(statement, "_id")
                    val columnReminderUuid = getColumnIndexOrThrow(statement, "reminder_uuid")
                    // Only the first matching row is read; any further rows are ignored, and no
                    // match returns null.
                    if (statement.step()) {
                        val i = statement.getLong(columnAppCardType).toInt()
                        val string = if (statement.isNull(columnData1)) null else statement.getText(columnData1)
                        val string2 = if (statement.isNull(columnData2)) null else statement.getText(columnData2)
                        val string3 = if (statement.isNull(columnData3)) null else statement.getText(columnData3)
                        val string4 = if (statement.isNull(columnData4)) null else statement.getText(columnData4)
                        val string5 = if (statement.isNull(columnData5)) null else statement.getText(columnData5)
                        val string6 = if (statement.isNull(columnGraphExternalId)) null else statement.getText(columnGraphExternalId)
                        val string7 = if (statement.isNull(columnGraphLinkedResourceId)) null else statement.getText(columnGraphLinkedResourceId)
                        // is_deleted is stored as an integer, and any nonzero value becomes true,
                        // though the WHERE clause only lets 0 through.
                        val z = statement.getLong(columnIsDeleted).toInt() != 0
                        val i2 = statement.getLong(columnId).toInt()
                        val text = statement.getText(columnReminderUuid)
                        // Values are read in column order but passed as id, reminder uuid, card
                        // type, data1 to data5, the two graph ids and the deleted flag.
                        CardData(i2, text, i, string, string2, string3, string4, string5, string6, string7, z)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the prepared statement even when binding, a
                    // column lookup or a read throws.
                    statement.close()
                }
            }
            else -> {
                // Return space ID and finish activity
                val activity = input as FragmentActivity
                val intent = Intent()
                intent.putExtra("spaceId", value)
                // -1 is Activity.RESULT_OK, so the caller sees a successful result carrying the
                // spaceId extra.
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
        }
    }
}
