/*
 * Acts as a one-argument function whose behaviour kind chooses. Kind 0 tests whether an
 * E2EEHelper's cid equals a policy content id. Any other kind runs two read-only reminder count
 * queries on the DAO's database and merges their results into one list of per-group counts.
 */
package app.reminder.space

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.data.sync.core.e2ee.E2EEHelper
import com.samsung.android.app.reminder.model.type.ReminderCountByGroup
import com.samsung.android.app.reminder.room.dao.PresetIndexLists
import com.samsung.android.app.reminder.room.dao.ReminderCountByGroupQuery
import com.samsung.android.app.reminder.room.dao.ReminderCountDao
import com.samsung.android.app.reminder.room.dao.SqlInClauseBuilder
import com.samsung.android.app.reminder.room.dao.UncategorizedReminderCountQuery
import com.samsung.scsp.framework.storage.data.E2eePolicyInfo

/** Function object whose [kind] selects the work done with [delegate]. */
class CidPredicate(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val kind = this.kind
        val delegate = this.delegate
        return when (kind) {
            // Returns a Boolean. A delegate or arg of another type throws ClassCastException here.
            0 -> (delegate as E2EEHelper).cid == (arg as E2eePolicyInfo.Content).id
            else -> {
                val dao = delegate as ReminderCountDao
                arg as SQLiteConnection
                val list = PresetIndexLists.pairIndexList

                val sql = StringBuilder("SELECT space_id, count(*) FROM reminder WHERE item_status IN (")

                // Both queries use the same status list from pairIndexList. SqlInClauseBuilder
                // expands that list into the IN clause, and the list is also handed to each query
                // object. Only rows not deleted for cloud, gear, graph or group share are counted.
                val query = SqlInClauseBuilder.buildInClause(
                    list,
                    sql,
                    ") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 GROUP BY space_id",
                    "toString(...)",
                )

                // This query runs read-only and inside a transaction. The per-space counts come
                // back as a mutable map, which the local-space merge below changes in place.
                val roomDatabase = performBlocking(dao.database, true, true, ReminderCountByGroupQuery(query, list))
                val resultMap = roomDatabase as MutableMap<String, ReminderCountByGroup>

                // Counts reminders whose space_id has no space_category row. The LEFT JOIN leaves
                // spacecategory_space_id null for exactly those rows.
                val sql2 = StringBuilder("SELECT count(*)_id FROM reminder LEFT JOIN (SELECT space_id AS spacecategory_space_id FROM space_category) ON space_id = spacecategory_space_id WHERE item_status IN (")

                val query2 = SqlInClauseBuilder.buildInClause(
                    list,
                    sql2,
                    ") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND  spacecategory_space_id is null",
                    "toString(...)",
                )

                val d = dao.database
                val count = (performBlocking(d, true, false, UncategorizedReminderCountQuery(query2, list)) as Number).toInt()

                // Only a positive count touches the map. For example, 3 uncategorized reminders
                // with LOCAL_SPACE already at 4 make it 7; with no LOCAL_SPACE entry, a new entry
                // of 3 is added.
                if (count > 0) {
                    val key = "LOCAL_SPACE"
                    var existing = resultMap.get(key)
                    if (existing == null) {
                        existing = ReminderCountByGroup("LOCAL_SPACE", count)
                    } else {
                        existing.count += count
                    }
                    resultMap.put(key, existing)
                }

                // Copies the values, so the returned list no longer follows the map. Its order is
                // the map's iteration order.
                val list2 = ArrayList(resultMap.values)
                list2
            }
        }
    }
}
