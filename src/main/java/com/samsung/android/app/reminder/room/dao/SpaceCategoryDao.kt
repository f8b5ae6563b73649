package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.compose.foundation.text.modifiers.p_2
import androidx.compose.ui.autofill.q_2
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.remote.widget.complication.SpaceCategoryLoader

class SpaceCategoryDao(
    @JvmField val database: RoomDatabase
) {
    @JvmField
    var delegate: SpaceCategoryDelegate? = null

    @JvmField
    val _converter = SpaceCategoryInsertAdapter()

    /**
     * Reads run with the first flag true and the second false; writes and multi-step calls below
     * use false and true instead.
     */
    fun querySpaceCategory(key: String?): SpaceCategory? {
        val query = SpaceCategoryQuery(key)
        return performBlocking(database, true, false, query) as SpaceCategory?
    }

    fun requestSpaceCategory(key: String?, requestType: RequestType): SpaceCategory? {
        val request = SpaceCategoryRequest(this, key, requestType)
        return performBlocking(database, false, true, request) as SpaceCategory?
    }

    /**
     * The IN list is built with one placeholder per type, so the SQL text varies with the argument
     * count.
     */
    fun getSpaceCategoriesByTypes(vararg types: Int): List<*> {
        val sql = p_2.b(
            StringBuilder().append("SELECT * FROM space_category WHERE type IN ("), types.size,
            ") AND is_deleted_for_cloud = 0 ORDER BY order_index,_id ASC", "toString(...)"
        )
        val query = SpaceCategoriesByTypeQuery(sql, types)
        return performBlocking(database, true, false, query) as List<*>
    }

    fun findSpaceCategory(key: String?): SpaceCategory? {
        val loader = SpaceCategoryLoader(key, 1)
        return performBlocking(database, true, false, loader) as SpaceCategory?
    }

    fun fetchSpaceCategory(key: String?): SpaceCategory? {
        val fetch = SpaceCategoryFetch(key)
        return performBlocking(database, true, false, fetch) as SpaceCategory?
    }

    fun getSpaceCategoriesBySpaceIds(spaceIds: List<*>?): List<*> {
        // A null list still gets one placeholder, so the statement stays valid SQL.
        val sql = p_2.b(
            q_2.a("SELECT * FROM space_category WHERE space_id IN ("),
            spaceIds?.size ?: 1, ")  AND is_deleted_for_cloud = 0", "toString(...)"
        )
        val query = SpaceCategoriesBySpaceIdQuery(sql, spaceIds)
        return performBlocking(database, true, false, query) as List<*>
    }

    fun loadSpaceCategoriesByTypes(vararg types: Int): List<*> {
        val transaction = SpaceCategoriesByTypeTransaction(this, types)
        return performBlocking(database, false, true, transaction) as List<*>
    }

    fun insertSpaceCategory(spaceCategory: SpaceCategory): Long {
        val insert = InsertSpaceCategory(this, spaceCategory)
        return (performBlocking(database, false, true, insert) as Number).toLong()
    }

    fun verifySpaceCategories(): Boolean {
        val check = SpaceCategoryCheck(this)
        return performBlocking(database, false, true, check) as Boolean
    }
}
