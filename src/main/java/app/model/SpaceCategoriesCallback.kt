/*
 * Turns a loaded list of space categories into repository sync requests: one per group-share
 * space, plus single passes for the default space and graph types.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoriesCallback(val store: ReminderRepository) : ItemListCallback {

    /**
     * A null list makes the cast throw, so no sync starts.
     */
    override fun onSuccess(categories: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val categories = categories as List<SpaceCategory>
        var hasDefaultSpace = false
        var hasGraph = false

        // Type 1 spaces are synced one by one; types 0 and 2 are synced once after the loop
        for (category in categories) {
            // Other type values are skipped; repeats of 0 or 2 only set the same flag again, so
            // two type 0 entries still give one sync.
            when (category.type) {
                0 -> hasDefaultSpace = true
                2 -> hasGraph = true
                1 -> {
                    store.requestStartSync(
                            RequestType.LOCAL_GROUP_SHARE,
                            category.spaceId,
                            false
                    )
                }
            }
        }

        // Gear sync is requested before the local reminders, which sync with both flags false.
        if (hasDefaultSpace) {
            store.startGearSync()
            store.syncLocalReminders(false, false)
        }
        if (hasGraph) {
            store.syncGraphReminders(false)
        }
    }
}
