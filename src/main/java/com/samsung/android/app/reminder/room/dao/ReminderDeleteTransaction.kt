package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * 在给定连接上批量删除指定的提醒。
 *  */
class ReminderDeleteTransaction(
    val database: ReminderDao3, val uuidList: List<String>
) : (Any?) -> Any {
    /**
     * The delete runs on the connection passed in, and whatever the adapter returns is returned
     * unchanged.
     */
    override fun invoke(p1: Any?): Any {
        p1 as SQLiteConnection
        return database.deleteAdapter.d(p1, uuidList)
    }

}
