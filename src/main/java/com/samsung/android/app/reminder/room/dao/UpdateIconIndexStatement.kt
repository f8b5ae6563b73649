package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Writes each map entry's icon index to the space category whose space_id is the entry's key, on
 * one connection; a key with no category changes nothing.
 */
class UpdateIconIndexStatement(
    private val dao: SpaceCategoryDao,
    private val iconIndexMap: Map<String, Int>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        for ((spaceId, iconIndex) in iconIndexMap) {
            val statement = connection.prepare("UPDATE space_category SET icon_index = ? WHERE space_id = ?")
            try {
                statement.bindLong(1, iconIndex.toLong())
                statement.bindText(2, spaceId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
