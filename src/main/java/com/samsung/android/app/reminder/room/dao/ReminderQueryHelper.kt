package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders

/**
 * Base of the reminder query DAO. The data source wires in the reminder and space category DAOs
 * after the database hands this DAO out, before any query runs.
 */
abstract class ReminderQueryHelper {
    lateinit var reminderDao: ReminderDaoBase
    lateinit var spaceCategoryDao: SpaceCategoryDao

    /** Runs `select + selection.sql` with the selection's values bound in order; column 0 of each row. */
    abstract fun queryUuids(select: String, selection: Selection, readOnly: Boolean): List<String>

    /** A WHERE / ORDER BY clause with `?` placeholders, and the values bound to them in order. */
    class Selection(@JvmField val sql: String, @JvmField val args: List<Any?>)

    companion object {
        private const val LOCAL_SPACE = "LOCAL_SPACE"

        /**
         * The reminders of one list, sorted: completed ones (item_status 2) when [completed], else
         * the statuses of [listType] as loadRemindersForList reads them; never the ones deleted for
         * cloud, gear, graph or group share; only the given spaces when [spaceIds] is not empty
         * ("LOCAL_SPACE" also takes reminders whose space has no space_category row). [sortType] is
         * a ReminderSortHelper code (0/1 modified time, 8/9 title, 5/15 space, 30 weight; the
         * repository sends no other); [descending] turns the order round.
         */
        @JvmStatic
        fun buildSelection(sortType: Int, descending: Boolean, listType: Int, spaceIds: List<*>?, completed: Boolean): Selection {
            val args = ArrayList<Any?>()
            val statuses: List<*> = when {
                completed -> PresetIndexLists.singleIndexList
                listType == 2 -> PresetIndexLists.singleIndexList
                listType == 3 -> PresetIndexLists.tripleIndexList
                else -> PresetIndexLists.pairIndexList
            }
            val sql = StringBuilder("WHERE item_status IN (")
            appendPlaceholders(sql, statuses.size)
            args.addAll(statuses)
            sql.append(") AND is_deleted_for_cloud = ? AND is_deleted_for_gear = ? AND is_deleted_for_graph = ? AND is_deleted_for_group_share = ?")
            repeat(4) { args.add(0) }
            if (!spaceIds.isNullOrEmpty()) {
                sql.append(" AND (space_id IN (")
                appendPlaceholders(sql, spaceIds.size)
                args.addAll(spaceIds)
                sql.append(")")
                if (spaceIds.contains(LOCAL_SPACE)) {
                    sql.append(" OR space_id IS NULL OR space_id NOT IN (SELECT space_id FROM space_category WHERE space_id IS NOT NULL)")
                }
                sql.append(")")
            }
            // Codes 1 and 9 are the reversed twins of 0 and 8; modified time sorts newest
            // first, as ReminderSortHelper.compareModifiedTime does.
            val (column, newestFirst) = when (sortType) {
                1 -> "last_modified_time" to false
                8 -> "title" to false
                9 -> "title" to true
                5, 15 -> "space_id" to false
                30 -> "weight" to true
                else -> "last_modified_time" to true
            }
            val desc = newestFirst != descending
            val direction = if (desc) " DESC" else " ASC"
            sql.append(" ORDER BY ").append(column).append(direction)
            if (column == "last_modified_time") {
                sql.append(", time_created").append(direction)
            }
            return Selection(sql.toString(), args)
        }
    }
}
