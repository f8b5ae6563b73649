/*
 * Applies UpdateGroupShareCreatorName and then UpdateGroupShareModifier for every key in valueMap,
 * each in its own write transaction. HashMap iteration order decides which key is handled first.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class KeyValueUpdater(
    private val dao: SpaceCategoryStore,
    private val valueMap: HashMap<String, String?>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        valueMap.forEach { (key, value) ->
            val db = dao.database
            // Null and empty text are treated alike: an entry "k" to "" runs both updates with
            // value null and key "k".
            val nullableValue = if (value == null || value.length == 0) null else value
            performBlocking(
                db,
                false,
                true,
                UpdateGroupShareCreatorName(nullableValue, key)
            )
            performBlocking(
                db,
                false,
                true,
                UpdateGroupShareModifier(nullableValue, key)
            )
        }
    }
}
