package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SpaceCategory
import db.SqlConnection
import function.ConnectionFunction

/**
 * Returns true only if the visitor collected at least one category into the list; an empty set
 * always gives false.
 */
class HasSpaceCategoriesCheck(
    @JvmField val store: SpaceCategoryDao,
    @JvmField val spaceCategories: Set<SpaceCategory>
) : ConnectionFunction {

    override fun invoke(connection: Any?): Any? {
        connection as SqlConnection
        val list = ArrayList<SpaceCategory>()
        spaceCategories.forEach(InsertSpaceCategoriesIfMissing(store, list))
        return list.size > 0
    }
}
