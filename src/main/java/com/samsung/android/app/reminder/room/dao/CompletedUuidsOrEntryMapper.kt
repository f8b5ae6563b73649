/*
 * Does one of two unrelated jobs, chosen by kind. Kind 0 lists the uuid of each reminder that has
 * item_status 2 and no deletion flag set. Any other kind renders a JSON map entry as a key and
 * value pair. The file-level suppression lets the code call printQuoted, an internal
 * kotlinx.serialization helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.json.JsonElement as JsonValue
import kotlinx.serialization.json.internal.printQuoted

class CompletedUuidsOrEntryMapper(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {

                val _connection = param as SQLiteConnection
                val _stmt = _connection.prepare("SELECT uuid FROM reminder WHERE item_status = 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
                try {
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                val pair = param as kotlin.collections.Map.Entry<String, JsonValue>
                val key = pair.key
                val value = pair.value
                // For key a and value JsonPrimitive 1 the result is "a":1. The key is quoted and
                // escaped, and the value is added through its JSON toString.
                return buildString {
                    printQuoted(key)
                    append(':')
                    append(value)
                }
            }
        }
    }
}
