package app.space.sync

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.NestedListCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.ReminderTrashQuery

/**
 * Loads a trashed reminder by uuid and resolves its space category, falling back
 * to the local space (or a matching group space) when its space is unknown.
 */
class ReminderSpaceAssignTask(
    val repo: TrashDataSource,
    val uuid: String,
    val callback: ActionCallback?,
    val nestedCallback: NestedListCallback
) : Runnable {

    override fun run() {
        // Only categories with the three listed kinds are loaded, and they are keyed by spaceId. A
        // duplicate spaceId keeps the last one.
        val categories = repo.spaceDao.getSpaceCategoriesByTypes(0, 1, 2) as List<SpaceCategory>
        val validCategories = categories.associateBy { it.spaceId }
        val reminderWithAlarms = performBlocking(repo.trashDao.database, true, true, ReminderTrashQuery(uuid, repo.trashDao))

        // A uuid with no trashed row completes the action callback, and the nested callback is
        // never called.
        if (reminderWithAlarms == null) {
            callback?.onComplete()
            return
        }

        val reminder = reminderWithAlarms.reminder
        if (!validCategories.containsKey(reminder.spaceId)) {
            // An unknown space is reset to LOCAL_SPACE. For groupType 2, the first group space
            // that passes DefaultSpaceFilter ("defaultList") is used instead, if one exists.
            reminder.spaceId = "LOCAL_SPACE"
            var fallback: SpaceCategory? = null
            if (reminder.groupType == 2) {
                fallback = categories.stream().filter { DefaultSpaceFilter().invoke(it) == true }.findFirst().orElse(null)
                if (fallback != null) {
                    reminder.spaceId = fallback.spaceId
                }
            }
            // getValue throws if no LOCAL_SPACE category was loaded.
            val target = fallback ?: validCategories.getValue("LOCAL_SPACE")
            nestedCallback.onNestedResult(TrashDataSource.populateReminder(reminderWithAlarms, target))
        } else {
            val category = validCategories.getValue(reminder.spaceId)
            nestedCallback.onNestedResult(TrashDataSource.populateReminder(reminderWithAlarms, category))
        }
    }
}
