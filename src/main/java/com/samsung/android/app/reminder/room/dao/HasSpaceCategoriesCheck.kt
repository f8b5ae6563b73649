/*
 * Passes every space category to InsertSpaceCategoriesIfMissing together with a fresh empty list.
 * It reports true only if that list holds at least one element once all categories have been
 * processed, and false for an empty set.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory

class HasSpaceCategoriesCheck(
    @JvmField val store: SpaceCategoryDao,
    @JvmField val spaceCategories: Set<SpaceCategory>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        connection as SQLiteConnection
        val list = ArrayList<SpaceCategory>()
        spaceCategories.forEach(InsertSpaceCategoriesIfMissing(store, list))
        return list.size > 0
    }
}
