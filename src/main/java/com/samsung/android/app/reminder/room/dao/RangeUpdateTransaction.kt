/*
 * Runs five writes in a fixed order for a move from oldOrder to newOrder on the owner's database.
 * performBlocking runs each write as a separate read-write transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

internal class RangeUpdateTransaction(
    private val owner: SpaceCategoryDao,
    private val oldOrder: Long,
    private val newOrder: Long,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val common_dao_impl_database = owner.database
        performBlocking(common_dao_impl_database, false, true, ResetOrderIndexQuery(oldOrder))
        // Going from 5 to 2 passes the range 2..4 to ShiftSpaceCategoryOrder2. Going from 2 to 5
        // passes 3..5 to DecrementSpaceCategoryOrder, and equal values also take this branch.
        if (oldOrder > newOrder) {
            performBlocking(common_dao_impl_database, false, true, ShiftSpaceCategoryOrder2(newOrder, oldOrder - 1L))
        } else {
            performBlocking(common_dao_impl_database, false, true, DecrementSpaceCategoryOrder(oldOrder + 1L, newOrder))
        }
        performBlocking(common_dao_impl_database, false, true, OrderIndexResetUpdate(newOrder))
        val _types = intArrayOf(0, 1, 2)
        performBlocking(common_dao_impl_database, false, true, ReindexSpaceCategories(owner, _types))
    }
}
