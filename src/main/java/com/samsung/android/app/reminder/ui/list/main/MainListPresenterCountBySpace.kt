/*
 * Counts the reminders in one space that no deletion flag marks. It builds a SELECT with an IN
 * clause over a one-id list and runs it as a blocking Room query through the count DAO.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.room.util.performBlocking
import repository.ReminderRepository
import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.room.dao.CountByStringArgs
import com.samsung.android.app.reminder.room.dao.SqlInClauseBuilder

internal fun MainListPresenter.countBySpace(spaceId: String): Int {
    // Both casts expect these concrete types, so any other repository or data source throws
    // ClassCastException.
    val dataSource = (this.reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
    val dao = dataSource.countDao
    // With one element, the IN clause gets a single placeholder, which is bound to spaceId.
    val mySpaceIds = listOf(spaceId)
    // Appends one placeholder per space id and closes the IN clause
    val sql = SqlInClauseBuilder.buildInClause(
        mySpaceIds,
        StringBuilder("SELECT count(*)_id FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND space_id IN ("),
        ")",
        "toString(...)"
    )
    // performBlocking runs on the calling thread, so callers keep this off the main thread, as
    // deleteCategory does with Dispatchers.IO.
    return (performBlocking(dao.database, true, false, CountByStringArgs(sql, mySpaceIds)) as Number).toInt()
}
