/*
 * Delegates to the DAO's types query with a copy of the stored types. The argument is only cast to
 * SQLiteConnection, which throws for anything else.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryTypesFetcher(
    val spaceCategoryDao: SpaceCategoryDao,
    val types: IntArray
) : (Any?) -> List<SpaceCategory> {
    override fun invoke(p: Any?): List<SpaceCategory> {
        p as SQLiteConnection
        @Suppress("UNCHECKED_CAST")
        return spaceCategoryDao.getSpaceCategoriesByTypes(*types.copyOf()) as List<SpaceCategory>
    }
}
