package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.compose.foundation.text.modifiers.p_2
import androidx.compose.ui.autofill.q_2

class FavoriteBatchUpdate(
    val dao: ReminderDaoImpl,
    val favoriteList: List<*>,
    val favorite: Int,
    val changedAt: Long,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        for (chunk in favoriteList.chunked(999) as ArrayList<List<*>?>) {
            val sql = p_2.b(
                q_2.a("UPDATE reminder SET favorite = ?, is_dirty_for_gear = 1, is_dirty_for_cloud = 1, is_dirty_for_graph = 1, is_dirty_for_group_share = 1, last_modified_time = ? WHERE uuid IN ("),
                chunk?.size ?: 1,
                ")",
                "toString(...)",
            )

            (performBlocking(dao.database, false, true, FavoriteUpdateQuery(sql, favorite, changedAt, chunk)) as Number).toInt()
        }
        return Unit
    }
}
