/*
 * The variant decides which of two unrelated jobs runs, and whether value and input are read as a
 * space id and a connection or as a descriptor and an index.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceUuidQuery(
    private val value: Any?,
    private val variant: Int,
) : (Any?) -> Any? {

    // Variant 0 reads the reminder uuids of a space; any other variant formats a descriptor element.
    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val column = value as String?
                (input as SQLiteConnection).prepare("SELECT uuid FROM reminder WHERE space_id = ?").use { stmt ->
                    val result = ArrayList<String>()
                    // A null space id binds NULL, which space_id = ? never matches, so the list
                    // comes back empty.
                    if (column == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, column)
                    }
                    // Steps until no rows remain and collects every uuid in the order SQLite
                    // returns them.
                    while (stmt.step()) {
                        result.add(stmt.getText(0))
                    }
                    result
                }
            }
            else -> {
                val index = input as Int
                // Formats the element at index as its name and its serial name; an Int element
                // named count gives "count: kotlin.Int".
                val descriptor = value as kotlinx.serialization.descriptors.SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"

            }
        }
    }
}
