package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Renumbers the order of categories of the given types from 0 in the order getByTypes returns
 * them.
 */
class ReindexSpaceCategories(val spaceDao: SpaceCategoryDao, val types: IntArray) : ConnectionFunction {
    override fun invoke(db: SqlConnection): Any {
        var index = 0
        // Each category gets the next index; three categories receive 0, 1 and 2.
        for (category in spaceDao.getByTypes(*types.copyOf())) {
            b_2.c(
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
