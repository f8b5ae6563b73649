/*
 * Fetches space categories for a list of space ids, either through the DAO's own method for LOCAL
 * requests or, for other request types, through a hand-built IN query run blocking and read-only.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType

class SpaceCategoryQuery(
    val query: SpaceCategoryDao,
    val groupIds: List<String>?,
    val requestType: RequestType,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        if (requestType == RequestType.LOCAL) {
            return query.getSpaceCategoriesBySpaceIds(groupIds)
        }

        // A null id list still yields one placeholder, giving IN (?).
        val sql = StringBuilder("SELECT * FROM space_category WHERE space_id IN (").also { appendPlaceholders(it, groupIds?.size ?: 1) }.append(")").toString()
        return performBlocking(query.database, true, false, SpaceCategoriesByGroupIds(sql, groupIds)) as List<*>
    }
}
