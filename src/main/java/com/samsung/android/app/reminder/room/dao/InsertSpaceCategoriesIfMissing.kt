/*
 * Inserts a space category only when a read-only count query for its spaceId returns less than 1,
 * and records each inserted category in the caller's shared list. As a Consumer, it runs once per
 * category handed to it.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer

class InsertSpaceCategoriesIfMissing(
    private val spaceDao: SpaceCategoryDao,
    private val insertedCategories: ArrayList<SpaceCategory>
) :
    Consumer<SpaceCategory> {
    override fun accept(p1: SpaceCategory) {
        val spaceId = p1.spaceId
        val query = (performBlocking(
            spaceDao.database,
            true,
            false,
            SpaceCategoryCountQuery(spaceId)
        ) as Number).toInt()
        if (query < 1) {
            spaceDao.insertSpaceCategory(p1)
            insertedCategories.add(p1)
        }
    }
}
