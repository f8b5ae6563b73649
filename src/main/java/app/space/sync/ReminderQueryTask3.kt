/*
 * Builds a reminder list for the list type and passes it to operationFactory.dispatch with
 * resultCallback and viewHolder. Types 5 and 15 query each space category in turn, types 4 and 14
 * merge three queries, and any other type runs one selection. Every query goes through
 * queryReminders, which fetches uuids first and then loads the rows, so the SQL decides the order.
 */
package app.space.sync

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper.Selection as ReminderQuery
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper.Companion.buildSelection

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.stream.Collectors

import app.reminder.sort.ReminderSorter
import com.samsung.android.app.reminder.model.repository.ActionCallback
import app.model.SuccessCallbackAdapter

class ReminderQueryTask3(
    val type: Int,
    val dataSource: ReminderLocalDataSource,
    val count: Int,
    val firstTab: Int,
    val includeCompleted: Boolean,
    val filters: List<Any?>,
    val resultCallback: SuccessCallbackAdapter,
    val viewHolder: ActionCallback?,
) : Runnable {
    override fun run() {
        val spaces = LinkedHashMap<Any?, Any?>()
        // Maps each category spaceId to its stored sorting type, in category order; type 15 walks
        // the categories in reverse.
        if (type == 5 || type == 15) {
            val spaceCategoryDao = dataSource.spaceCategoryDao
            val spaceCategoryList =
                ArrayList(spaceCategoryDao.getSpaceCategoriesByTypes(0, 1, 2))
            if (type == 15) {
                Collections.reverse(spaceCategoryList)
            }
            val sorter = ReminderSorter.create(dataSource.context)
            // Two categories with the same spaceId throw IllegalStateException and end run before
            // dispatch.
            spaces.putAll(
                spaceCategoryList.stream().collect(
                    Collectors.toMap(
                        { (it as SpaceCategory).spaceId },
                        { sorter.getSortingType((it as SpaceCategory).spaceId.orEmpty()) },
                        { _, _ -> throw IllegalStateException("Duplicate key") },
                        { LinkedHashMap<Any?, Any?>() },
                    ),
                ),
            )
        }
        // The queries below run through this task's own queryReminders.
        val dao = this
        val queryResult: List<Reminder>
        when (type) {
            5, 15 -> {
                val sortOrder = "SELECT uuid FROM reminder "
                val spaceResult = ArrayList<Reminder>()

                for (entry in spaces.entries) {
                    // The size check runs before each space, so one space can push past the limit:
                    // 40 collected plus a space of 30 gives 70, and later spaces are skipped.
                    if (spaceResult.size < 51) {
                        // Each space is read with its own sorting type, no count limit (-1) and
                        // only that spaceId as the filter.
                        spaceResult.addAll(
                            dao.queryReminders(
                                sortOrder,
                                buildSelection(
                                    toListType((entry.value as Number).toInt()),
                                    includeCompleted, -1, java.util.Collections.singletonList(
                                        entry.key,
                                    ), false
                                ),
                                false
                            ),
                        )
                    }
                }
                queryResult = spaceResult
            }

            4, 14 -> {
                // Time, place and someday reminders are merged in this order without duplicates.
                val calendar = Calendar.getInstance()
                // The local zone's offset in ms at this instant, e.g. 32,400,000 at UTC+9, which
                // shifts remind_time back when start_time is null.
                val offset = calendar.timeZone.getOffset(calendar.timeInMillis).toLong()
                val queries = LinkedHashMap<String, Pair<String, ReminderQuery>>()
                queries["time"] = Pair(
                    "SELECT uuid, COALESCE(start_time, remind_time - $offset) AS unified_time FROM reminder ",
                    // start_time and remind_time live in the reminder's dates and alarm_event rows.
                    buildSelection(type, includeCompleted, count, filters, false).let { ReminderQuery("LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid " + it.sql, it.args) },
                )
                // Place and someday use firstTab's sorting type and pass 4 and 5 where the other
                // calls pass count.
                queries["place"] = Pair(
                    "SELECT uuid FROM reminder ",
                    buildSelection(
                        toListType(firstTab),
                        includeCompleted,
                        4,
                        filters,
                        false
                    ),
                )
                queries["someday"] = Pair(
                    "SELECT uuid FROM reminder ",
                    buildSelection(
                        toListType(firstTab),
                        includeCompleted,
                        5,
                        filters,
                        false
                    ),
                )
                val mergedResult = ArrayList<Reminder>()
                for (entry in queries.entries) {
                    val (sql, query) = entry.value
                    // Rebuilt for each query, so a reminder found by an earlier query is not added
                    // again; repeats inside one query stay.
                    val existingUuids = mergedResult.map { it.uuid }.toSet()
                    val reminders = dao.queryReminders(sql, query, false)
                    mergedResult.addAll(reminders.filter { !existingUuids.contains(it.uuid) })
                }
                queryResult = mergedResult
            }

            else -> {
                val query1 = "SELECT uuid FROM reminder "
                val query2 = buildSelection(
                    type,
                    includeCompleted,
                    count,
                    filters,
                    false
                )
                queryResult = dao.queryReminders(query1, query2, false)
            }
        }
        dataSource.operationFactory.dispatch(resultCallback, viewHolder, queryResult, false)
    }

    // The sort type kept for a list; the stored codes are already the ones buildSelection reads.
    private fun toListType(sortingType: Int): Int = sortingType

    /**
     * Runs the uuid query (column 0 of [select] + [selection]) and loads those reminders, in the
     * query's order.
     */
    fun queryReminders(select: String, selection: ReminderQuery, readOnly: Boolean): List<Reminder> {
        val uuids = dataSource.spaceDao.queryUuids(select, selection, true)
        @Suppress("UNCHECKED_CAST")
        val rows = dataSource.reminderDao.getRowsByUuids(uuids) as List<Reminder>
        val byUuid = rows.associateBy { it.uuid }
        // Uuids without a loaded row are dropped; uuids x, y, z with no row for y give reminders
        // x, z.
        return uuids.mapNotNull { byUuid[it] }
    }
}
