/*
 * Passes the given connection and the Dates list to database.datesUpdater.handleMultiple and
 * returns its result unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates

/**
 * 在给定连接上批量删除指定的提醒。
 *  */
class ReminderDeleteTransaction(
    val database: CardDataDao, val uuidList: List<Dates>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        p1 as SQLiteConnection
        return database.datesUpdater.handleMultiple(p1, uuidList)
    }

}
