/*
 * Sets the favorite value and last_modified_time on many reminders by uuid, splitting the uuid
 * list into chunks and running one blocking UPDATE per chunk that also sets four is_dirty flags to
 * 1; the per-chunk row counts are discarded.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class FavoriteBatchUpdate(
    val dao: ReminderDaoImpl,
    val favoriteList: List<*>,
    val favorite: Int,
    val changedAt: Long,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        for (chunk in favoriteList.chunked(999) as ArrayList<List<*>?>) {
            val sql = StringBuilder("UPDATE reminder SET favorite = ?, is_dirty_for_gear = 1, is_dirty_for_cloud = 1, is_dirty_for_graph = 1, is_dirty_for_group_share = 1, last_modified_time = ? WHERE uuid IN (").also { appendPlaceholders(it, chunk?.size ?: 1) }.append(")").toString()

            (performBlocking(dao.db,
 false, true, UpdateByTypeAndTimeForUuids(sql, favorite, changedAt, chunk as List<String?>?)
) as Number).toInt()
        }
        return Unit
    }
}
