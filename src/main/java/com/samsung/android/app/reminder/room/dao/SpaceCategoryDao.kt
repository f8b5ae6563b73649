/*
 * Stores and reads space categories. Each method wraps its work in a small callable and runs it
 * through performBlocking on the shared database. Plain lookups run read-only without a
 * transaction, while requests, type loads, inserts and the check run as write transactions.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.remote.widget.complication.SpaceCategoryLoader

class SpaceCategoryDao(
    @JvmField val database: RoomDatabase
) {
    /**
     * Starts null and is assigned from outside this class.
     */
    @JvmField
    var delegate: TrashReader? = null


    /**
     * One adapter instance is created per DAO and kept for its lifetime.
     */
    @JvmField
    val _converter = SpaceCategoryInsertAdapter()

    fun querySpaceCategory(key: String?): SpaceCategory? {
        val query = SpaceCategoryBySpaceIdQuery(key)
        return performBlocking(database, true, false, query) as SpaceCategory?
    }

    fun requestSpaceCategory(key: String?, requestType: RequestType): SpaceCategory? {
        // A null key is replaced through orEmpty before dispatch, and the request runs inside a
        // write transaction.
        val request = RequestTypeDispatch(this, key.orEmpty(), requestType)
        return performBlocking(database, false, true, request) as SpaceCategory?
    }

    fun getSpaceCategoriesByTypes(vararg types: Int): List<*> {
        // Two types give IN (?,?). Rows deleted for cloud are left out, and results sort by
        // order_index, then _id.
        val sql = StringBuilder().append("SELECT * FROM space_category WHERE type IN (").also { appendPlaceholders(it, types.size) }.append(") AND is_deleted_for_cloud = 0 ORDER BY order_index,_id ASC").toString()
        val query = SpaceCategoriesByTypesQuery(sql, types)
        return performBlocking(database, true, false, query) as List<*>
    }

    fun findSpaceCategory(key: String?): SpaceCategory? {
        val loader = SpaceCategoryLoader(key, 1)
        return performBlocking(database, true, false, loader) as SpaceCategory?
    }

    fun fetchSpaceCategory(key: String?): SpaceCategory? {
        val fetch = SpaceCategoryBySpaceIdQuery2(key)
        return performBlocking(database, true, false, fetch) as SpaceCategory?
    }

    fun getSpaceCategoriesBySpaceIds(spaceIds: List<*>?): List<*> {
        // A null list still yields one placeholder, and unlike the type query these results carry
        // no ORDER BY.
        val sql = StringBuilder("SELECT * FROM space_category WHERE space_id IN (").also { appendPlaceholders(it, spaceIds?.size ?: 1) }.append(")  AND is_deleted_for_cloud = 0").toString()
        @Suppress("UNCHECKED_CAST")
        val query = SpaceCategoryQuery2(sql, spaceIds as List<String?>?)
        return performBlocking(database, true, false, query) as List<*>
    }

    fun loadSpaceCategoriesByTypes(vararg types: Int): List<*> {
        // Unlike getSpaceCategoriesByTypes, this runs inside a write transaction through
        // SpaceCategoryTypesFetcher.
        val transaction = SpaceCategoryTypesFetcher(this, types)
        return performBlocking(database, false, true, transaction) as List<*>
    }

    /** A new space id is first given the next order index (SpaceCategoryInserter), so it sorts last. */
    fun insertSpaceCategory(spaceCategory: SpaceCategory): Long {
        val insert = SpaceCategoryInserter(this, spaceCategory)
        return (performBlocking(database, false, true, insert) as Number).toLong()
    }

    fun verifySpaceCategories(): Boolean {
        val check = SpaceCategoryCheck(this)
        // The check runs inside a write transaction, and its result is cast to Boolean.
        return performBlocking(database, false, true, check) as Boolean
    }
}
