package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.compose.foundation.text.modifiers.p_2
import androidx.compose.ui.autofill.q_2
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType

class SpaceCategoryQuery(
    val query: SpaceCategoryDao,
    val groupIds: List<String>?,
    val requestType: RequestType,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // Local requests use the DAO's own lookup instead of building the query here.
        if (requestType == RequestType.LOCAL) {
            return query.getBySpaceIds(groupIds)
        }

        val sql = p_2.b(
            q_2.a("SELECT * FROM space_category WHERE space_id IN ("),
            groupIds?.size ?: 1,
            ")",
            "toString(...)",
        )
        return performBlocking(query.database, true, false, SpaceCategoriesByGroupIds(sql, groupIds)) as List<*>
    }
}
