/*
 * Inserts the held space category through the repository when invoked; the argument is ignored and
 * Unit is returned.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * Inserts a space category.
 */
class SpaceCategoryHandler(
    val repository: SpaceCategoryDao,
    val spaceCategory: SpaceCategory,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        repository.insertSpaceCategory(spaceCategory)
        return Unit
    }
}
