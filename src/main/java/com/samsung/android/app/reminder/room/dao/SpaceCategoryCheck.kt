package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Body of SpaceCategoryDao.verifySpaceCategories: true when at least one space category row is
 * still live (not deleted for cloud).
 */
class SpaceCategoryCheck(
    private val dao: SpaceCategoryDao
) : (SQLiteConnection) -> Boolean {
    override fun invoke(connection: SQLiteConnection): Boolean {
        val statement = connection.prepare("SELECT COUNT(*) FROM space_category WHERE is_deleted_for_cloud = 0")
        try {
            return statement.step() && statement.getLong(0) > 0L
        } finally {
            statement.close()
        }
    }
}
