package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * Runs space category reads and writes through blocking Room calls on the given database.
 */
class SpaceCategoryStore internal constructor(@JvmField val database: RoomDatabase) {

    lateinit var reminderDao: ReminderDaoBase

    lateinit var spaceCategoryDao: AlarmDao

    lateinit var spaceCategoryHelper: TrashReader

    val trashDao: TrashReader
        get() = spaceCategoryHelper

    // For every id that has a category, runs two write transactions: one keyed by the id, one by the category's index.
    fun removeCategories(ids: List<String>) {
        // Each id is handled on its own, so a failure partway through leaves earlier ids already
        // removed. An empty list does nothing.
        for (id in ids) {
            val category = performBlocking(database, true, false, SpaceCategoryBySpaceIdQuery3(id)) as SpaceCategory?
            if (category != null) {
                // The key write runs before the index write. Both use the index read in the
                // earlier lookup, not a fresh one.
                performBlocking(database, false, true, DeleteSpaceCategoryLambda(id, 0))
                val index = category.index
                performBlocking(database, false, true, ShiftSpaceCategoryOrder(index))
            }
        }
    }

    /**
     * Builds an IN clause with as many placeholders as there are types. For example, types 1 and 2
     * give "IN (?,?)". Results are newest contents_update_time first.
     */
    fun getCategoriesByTypes(vararg types: Int): List<SpaceCategory> {
        val length = types.size
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * FROM space_category WHERE type IN (")
        // adds one placeholder per type plus the closing clause and returns the finished SQL
        val s = stringBuilder.also { appendPlaceholders(it, length) }.append(") ORDER BY contents_update_time DESC").toString()
        // The query class receives the same types array, and it must bind exactly one value per
        // placeholder in order.
        return (performBlocking(
            database,
            true,
            false,
            SpaceCategoriesByIdsQuery(s, types)
        ) as List<SpaceCategory>)
    }


}
