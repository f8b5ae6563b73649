/*
 * Sets the contents update time and the status on the space_category rows that match spaceId. A
 * null spaceId is bound as NULL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateSpaceCategoryStatus(
    @JvmField val spaceId: String?,
    @JvmField val status: Int,
    @JvmField val contentsUpdateTime: Long
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("UPDATE space_category SET contents_update_time = ?, status = ? WHERE space_id = ?")
        try {
            statement.bindLong(1, contentsUpdateTime)
            statement.bindLong(2, status.toLong())
            val str = spaceId
            if (str == null) {
                // In SQL, "space_id = NULL" is never true, so a null spaceId updates no rows.
                statement.bindNull(3)
            } else {
                statement.bindText(3, str)
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
