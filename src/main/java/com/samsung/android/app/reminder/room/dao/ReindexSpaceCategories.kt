/*
 * Rewrites the order value of each space category of the given types to 0, 1, 2 and so on,
 * following the order getSpaceCategoriesByTypes returns.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory

class ReindexSpaceCategories(val spaceDao: SpaceCategoryDao, val types: IntArray) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        var index = 0
        for (category in spaceDao.getSpaceCategoriesByTypes(*types.copyOf()) as List<SpaceCategory>) {
            // Each category gets its own blocking write in a transaction, so three categories
            // receive 0, 1 and 2.
            performBlocking(
                spaceDao.database,
                false,
                true,
                SpaceCategoryOrderUpdate(index.toLong(), category.spaceId),
            )
            index++
        }
        return Unit
    }
}
