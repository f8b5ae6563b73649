package app.widget.category

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.DeleteCloudDeletedRemindersQuery
import com.samsung.android.app.reminder.room.dao.MarkAllDirtyForCloud
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore

/**
 * Kind 0: tells whether a reminder's UUID is in the given selection set.
 * Other kinds: runs two write statements on the store's database in one transaction.
 */
class ReminderSelectionFilter(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (kind) {
            // The target must be the HashSet of UUID strings; any other type fails the cast.
            0 -> {
                val selections = target as HashSet<*>
                val reminder = o as Reminder
                return selections.contains(reminder.uuid)
            }
            else -> {
                // Other kinds expect a SpaceCategoryStore target and ignore the argument.
                val store = target as SpaceCategoryStore
                val db = store.database
                // The delete runs before the mark-dirty statement, each as its own blocking write.
                performBlocking(db, false, true, DeleteCloudDeletedRemindersQuery())
                performBlocking(db, false, true, MarkAllDirtyForCloud())
                return Unit
            }
        }
    }
}
