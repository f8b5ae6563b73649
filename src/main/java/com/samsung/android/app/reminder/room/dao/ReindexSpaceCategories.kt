package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

/**
 * Renumbers the order of categories of the given types from 0 in the order getByTypes returns
 * them.
 */
class ReindexSpaceCategories(val spaceDao: SpaceCategoryDao, val types: IntArray) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        var index = 0
        // Each category gets the next index; three categories receive 0, 1 and 2.
        for (category in spaceDao.getByTypes(*types.copyOf())) {
            performBlocking(
                spaceDao.database,
                false,
                true,
                SpaceCategoryOrderUpdate(index, category.spaceId),
            )
            index++
        }
        return Unit
    }
}
