/*
 * Builds a list from the reminders of one space. It loads them with SpaceReminderLoader, attaches
 * each one's group share, keeps those accepted by HasGroupSharePredicate, HasSharedItemIdPredicate
 * and ReminderNotInUuidsFilter (the last one given excludedIds), and maps the survivors with
 * ReminderUuidMapper.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.stream.Collectors

class ReminderFilterQuery3(@JvmField val manager: SpaceCategoryStore, @JvmField val excludedIds: java.util.ArrayList<*>, @JvmField val spaceId: String) : (SQLiteConnection) -> Any {

    override fun invoke(conn: SQLiteConnection): Any {
        // Runs as a read-only blocking call on manager.database, outside a transaction, and the
        // untyped result is cast to a list of Reminder.
        val reminders = performBlocking(
            manager.database,
            true,
            false,
            SpaceReminderLoader(spaceId, 0)
        ) as List<Reminder>

        val iter = reminders.iterator()

        // Group shares are attached to every reminder before the stream below runs, so the filters
        // see the loaded state; each load is a separate blocking call.
        while (iter.hasNext()) {
            val reminder = iter.next()
            reminder.also { target ->
                val dao = manager.reminderDao
                val groupShare = dao.relatedDataManager
                groupShare.loadGroupShare(target)
            }
        }

        // The filters apply in order, and a reminder rejected by an earlier filter is not passed
        // to the later ones.
        val filtered = reminders.stream()
            .filter(HasGroupSharePredicate()::invoke)

            .filter { HasSharedItemIdPredicate().invoke(it) as Boolean }
            .filter { ReminderNotInUuidsFilter(excludedIds as ArrayList<String>).invoke(it) as Boolean }

            .map(ReminderUuidMapper()::invoke)
            .collect(Collectors.toList())

        return filtered
    }
}
