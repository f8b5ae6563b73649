package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * Inserts a space category. If no category with its space id exists yet
 * (findByUuid returns null), its index is first set from a read-only query.
 * Returns the insert result as a long.
 */
class SpaceCategoryInserter(
    val spaceDao: SpaceCategoryDao,
    val spaceCategory: SpaceCategory
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val database = spaceDao.database
        val existing = spaceDao.findSpaceCategory(spaceCategory.spaceId)
        // The index is set only for a new space id; an existing category keeps the index it
        // already carries.
        if (existing == null) {
            // The first flag is true here and false for the insert, matching the read-only use; a
            // null result fails on the !! below.
            val maxIndex = performBlocking(database, true, false,
                SpaceCategoryNextIndexQuery()) as Number?

            spaceCategory.index = maxIndex!!.toLong()
        }
        // The insert result is cast to Number, so a null result throws instead of returning.
        return (performBlocking(database, false, true,
            InsertSpaceCategory(spaceDao, spaceCategory)) as Number).toLong()
    }
}
