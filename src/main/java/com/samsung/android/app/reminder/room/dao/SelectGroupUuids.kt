/*
 * Lists the uuid of every reminder with group_type 1 in the given space, and keeps NULL uuids as
 * null entries.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SelectGroupUuids(
    @JvmField val spaceId: String?,
) : (SQLiteConnection) -> List<String?> {
    override fun invoke(connection: SQLiteConnection): List<String?> {
        val stmt = connection.prepare("SELECT uuid FROM reminder WHERE space_id = ? AND group_type = 1")
        try {
            // A null spaceId never matches space_id = ?, so it yields an empty list.
            if (spaceId == null) stmt.bindNull(1) else stmt.bindText(1, spaceId)
            val result = mutableListOf<String?>()
            while (stmt.step()) {
                result.add(if (stmt.isNull(0)) null else stmt.getText(0))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
