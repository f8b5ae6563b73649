/*
 * Sets one reminder's weight and last_modified_time by uuid, and in the same statement sets its
 * gear, cloud, graph and group-share dirty flags to 1. Bindings follow placeholder order (weight,
 * time, uuid), and a uuid matching no row changes nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class WeightUpdate(
    private val weight: Long,
    private val lastModifiedTime: Long,
    private val uuid: String
) : (Any?) -> Unit {
    override fun invoke(connection: Any?) {
        val statement = (connection as SQLiteConnection).prepare("UPDATE reminder SET weight = ?, is_dirty_for_gear = 1, is_dirty_for_cloud = 1, is_dirty_for_graph = 1, is_dirty_for_group_share = 1, last_modified_time = ?  WHERE uuid = ?")
        try {
            statement.bindLong(1, weight)
            statement.bindLong(2, lastModifiedTime)
            statement.bindText(3, uuid)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
