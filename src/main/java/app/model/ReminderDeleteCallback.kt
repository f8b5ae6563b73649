/*
 * For each reminder delivered, drops its uuid from the cache manager and asks the repository to
 * restart sync, with mode choosing the scope.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderDeleteCallback(
    val mode: Int,
    val store: ReminderRepository
) : ReminderCallback {

    override fun onReminder(reminder: Reminder) {
        val uuid = reminder.uuid
        val cache = CacheHolder.cacheManager
        // Both removals sit in one block locked on the cache manager, so other code locking it
        // never sees just one done.
        synchronized(cache) {
            cache.remindersByUuid.remove(uuid)
            cache.store.remove(uuid)
        }

        // Mode 1 syncs only the reminder's group-share space; any other mode syncs local data with
        // no space id.
        if (mode == 1) {
            store.requestStartSync(
                RequestType.LOCAL_GROUP_SHARE, reminder.spaceId, false)
        } else {
            store.requestStartSync(RequestType.LOCAL, null, false)
        }
    }
}
