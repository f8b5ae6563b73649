package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.CardData

/**
 * Returns the first card_data row of the reminder whose app_card_type is between 0 and 6
 * inclusive and that is not marked deleted, or null if there is none.
 */
class FindCardDataByReminderUuid(private val reminderUuid: String) : (Any) -> CardData? {
    override fun invoke(p1: Any): CardData? {
        val connection = p1 as SQLiteConnection
        val statement =
            connection.prepare("SELECT * FROM card_data WHERE reminder_uuid = ? AND (app_card_type BETWEEN 0 AND 6) AND is_deleted = 0")
        try {
            statement.bindText(1, reminderUuid)
            // The column indexes are looked up once before stepping, and a missing column throws
            // here instead of later giving wrong data.
            val cursorIndexAppCardType =
                getColumnIndexOrThrow(statement, "app_card_type")
            val cursorIndexData1 = getColumnIndexOrThrow(statement, "data1")
            val cursorIndexData2 = getColumnIndexOrThrow(statement, "data2")
            val cursorIndexData3 = getColumnIndexOrThrow(statement, "data3")
            val cursorIndexData4 = getColumnIndexOrThrow(statement, "data4")
            val cursorIndexData5 = getColumnIndexOrThrow(statement, "data5")
            val cursorIndexGraphExternalId =
                getColumnIndexOrThrow(statement, "graph_external_id")
            val cursorIndexGraphLinkedResourceId =
                getColumnIndexOrThrow(statement, "graph_linked_resource_id")
            val cursorIndexIsDeleted = getColumnIndexOrThrow(statement, "is_deleted")
            val cursorIndexId = getColumnIndexOrThrow(statement, "_id")
            val cursorIndexReminderUuid =
                getColumnIndexOrThrow(statement, "reminder_uuid")
            // Only the first row is read; if more rows match, which one comes first is not fixed
            // because the query has no ORDER BY.
            return if (statement.step()) {
                // The _id and app_card_type values are read as Long and cut down to Int, so values
                // outside the Int range would wrap.
                CardData(
                    statement.getLong(cursorIndexId).toInt(),
                    statement.getText(cursorIndexReminderUuid),
                    statement.getLong(cursorIndexAppCardType).toInt(),
                    if (statement.isNull(cursorIndexData1)) null else statement.getText(
                        cursorIndexData1
                    ),
                    if (statement.isNull(cursorIndexData2)) null else statement.getText(
                        cursorIndexData2
                    ),
                    if (statement.isNull(cursorIndexData3)) null else statement.getText(
                        cursorIndexData3
                    ),
                    if (statement.isNull(cursorIndexData4)) null else statement.getText(
                        cursorIndexData4
                    ),
                    if (statement.isNull(cursorIndexData5)) null else statement.getText(
                        cursorIndexData5
                    ),
                    if (statement.isNull(cursorIndexGraphExternalId)) null else statement.getText(
                        cursorIndexGraphExternalId
                    ),
                    if (statement.isNull(cursorIndexGraphLinkedResourceId)) null else statement.getText(
                        cursorIndexGraphLinkedResourceId
                    ),
                    statement.getLong(cursorIndexIsDeleted).toInt() != 0
                )
            } else null
        } finally {
            statement.close()
        }
    }
}
