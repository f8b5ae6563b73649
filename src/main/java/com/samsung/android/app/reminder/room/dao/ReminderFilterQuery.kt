package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder
import app.widget.category.WidgetInsetsConsumer
import java.util.stream.Collectors

/**
 * Loads the reminders for [keyword], saves their related data, keeps those
 * passing a chain of filters over [filterMap], applies the merge action to
 * each of them and returns the filtered list.
 */
class ReminderFilterQuery(
    val database: SpaceCategoryStore,
    val filterMap: HashMap<String, Long>,
    val keyword: String
) : (Any?) -> Any? {
    override operator fun invoke(connection: Any?): Any? {
        // The keyword query runs read-only, and the result is cast unchecked to List<Reminder>.
        val reminders = performBlocking(database.database, true, false, SpaceReminderLoader(keyword, 0)
) as List<Reminder>
        for (reminder in reminders) {
            // Related data is saved for every loaded reminder, including ones the filters later
            // drop.
            database.reminderDao.saveRelatedData(reminder)
        }
        // The filters run in this order, and each sees only reminders that passed the earlier
        // ones.
        val filteredList = reminders.stream()
            .filter(HasGroupSharePredicate()::invoke)
            .filter { ReminderPredicateOrDismissAction(0).invoke(it) as Boolean }
            .filter { ReminderUuidFilter(filterMap).invoke(it) as Boolean }
            .filter { ReminderFilterOrCategoryAction(filterMap, 0).invoke(it) as Boolean }
            .collect(Collectors.toList())
        val stream = filteredList.stream()
        // The merge action runs after filtering, so only kept reminders reach it; the same list is
        // returned.
        stream.forEach(WidgetInsetsConsumer(MergeOrAssignConsumer(filterMap, 0), 1))
        return filteredList
    }
}
