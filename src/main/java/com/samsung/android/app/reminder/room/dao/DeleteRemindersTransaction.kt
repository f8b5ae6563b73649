/*
 * Deletes a batch of reminders by uuid. It first records the uuids in trash. It then either
 * removes each reminder row outright or flags it as deleted and dirty for each remote it was
 * synced to. Finally it calls deleteByUuids. It returns the sum of the rows changed by the six
 * statements.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class DeleteRemindersTransaction(
    private val reminderDao: ReminderDaoImpl,
    private val uuids: List<String>,
    private val keepTrash: Boolean,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        var total = 0
        
        // 1. Insert into trash
        val currentTime = System.currentTimeMillis()
        // Trash entries are written before any reminder row is deleted or flagged; keepTrash is
        // passed straight through.
        reminderDao.getTrashDao().insertTrashItems(uuids.toMutableList(), 0, currentTime, "REMINDER", keepTrash)
        
        // Batch 1
        val syncTime = System.currentTimeMillis()
        // Each statement repeats the same IN list with one ? per uuid; three uuids give "uuid IN
        // (?,?,?)".
        val sql1 = uuids.let { list -> 
            val sb = StringBuilder()
            sb.append("DELETE FROM reminder WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            // Only rows with all three *_synced flags at 0 and group_type 0 or 2 are physically
            // deleted; every other row is left for the updates below.
            sb.append(") AND (is_gear_synced = 0 AND is_cloud_synced = 0 AND is_graph_synced = 0 AND (group_type = 0 OR group_type = 2))")
            sb.toString()
        }
        // performBlocking with false, true runs the statement as a write inside a transaction on
        // reminderDao.db. The result is cast through Number so any numeric result type can be
        // added to the total.
        total += (performBlocking(reminderDao.db, false, true,
                UpdateWithArgsAndReturnCount(sql1, uuids)) as Number).toInt()
        
        // Batch 2
        val sql2 = uuids.let { list -> 
            val sb = StringBuilder()
            // The first ? is last_modified_time, which gets syncTime before the uuids are bound;
            // batches 3 to 6 use the same layout.
            sb.append("UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1, last_modified_time = ? WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            // For example, a row with is_gear_synced 1 and the other two flags at 0 is marked
            // deleted and dirty for gear only.
            sb.append(") AND (is_gear_synced = 1 AND is_cloud_synced = 0 AND is_graph_synced = 0)")
            sb.toString()
        }
        total += (performBlocking(reminderDao.db, false, true,
                UpdateAndCountChanges(sql2, syncTime, uuids)
) as Number).toInt()
        
        // Batch 3
        val sql3 = uuids.let { list -> 
            val sb = StringBuilder()
            sb.append("UPDATE reminder SET is_deleted_for_cloud = 1, is_dirty_for_cloud = 1, last_modified_time = ? WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            // Batches 3 and 4 do not check the other remote's flag, so a row with is_gear_synced 0
            // that is synced to both cloud and graph matches both batches.
            sb.append(") AND (is_gear_synced = 0 AND is_cloud_synced = 1)")
            sb.toString()
        }
        total += (performBlocking(reminderDao.db, false, true,
                UpdateReminderStatusByUuids(sql3, syncTime, uuids)) as Number).toInt()
        
        // Batch 4
        val sql4 = uuids.let { list -> 
            val sb = StringBuilder()
            sb.append("UPDATE reminder SET is_deleted_for_graph = 1, is_dirty_for_graph = 1, last_modified_time = ? WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            sb.append(") AND (is_gear_synced = 0 AND is_graph_synced = 1)")
            sb.toString()
        }
        total += (performBlocking(reminderDao.db, false, true,
                SqlLongListUpdateCount(sql4, syncTime, uuids)) as Number).toInt()
        
        // Batch 5
        val sql5 = uuids.let { list -> 
            val sb = StringBuilder()
            sb.append("UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1,")
            sb.append("is_deleted_for_cloud = 1, is_dirty_for_cloud = 1, last_modified_time = ? WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            sb.append(") AND (is_gear_synced = 1 AND is_cloud_synced = 1)")
            sb.toString()
        }
        total += (performBlocking(reminderDao.db, false, true,
                SqlLongListUpdateCountAlt(sql5, syncTime, uuids)) as Number).toInt()
        
        // Batch 6
        val sql6 = uuids.let { list -> 
            val sb = StringBuilder()
            sb.append("UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1,")
            sb.append("is_deleted_for_graph = 1, is_dirty_for_graph = 1, last_modified_time = ? WHERE uuid IN (")
            for (i in list.indices) { if (i > 0) sb.append(","); sb.append("?") }
            sb.append(") AND (is_gear_synced = 1 AND is_graph_synced = 1)")
            sb.toString()
        }
        total += (performBlocking(reminderDao.db, false, true,
                DeleteByIdsAndCountTask(sql6, syncTime, uuids)) as Number).toInt()
        
        // 2. Clean up related data
        reminderDao.deleteByUuids(uuids)

        
        return total
    }
}
