/*
 * Finds the reminder uuids in group_share that are linked to the given shared item ids. The ids
 * are split into chunks of at most 999, so no single IN list binds more parameters than that. Each
 * chunk runs read-only outside a transaction. An empty id list produces no chunks and returns an
 * empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class GroupShareReminderUuidQuery(
    val dao: CardDataDao,
    val sharedItemIds: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _result: ArrayList<String> = ArrayList<String>()
        // One lookup per id list; the reminder uuids found are collected into one result
        for (item in sharedItemIds.chunked(999) as ArrayList<List<*>?>) {
            val _sql: String = StringBuilder("SELECT reminder_uuid FROM group_share WHERE shared_item_id IN (").also { appendPlaceholders(it, item?.size ?: 1) }.append(")").toString()
            _result.addAll(performBlocking(dao.database, true, false, QueryStringList2(_sql, item as List<String?>?)
) as List<String>)
        }
        return _result
    }
}
