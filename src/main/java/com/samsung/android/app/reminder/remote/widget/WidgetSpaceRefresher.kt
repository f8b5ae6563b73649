/*
 * Flushes the pending widget refresh requests recorded in WidgetRequestRegistry. Local space keys
 * go to updateReminders and group keys go to the reminder repository's requestSyncForUuids, each
 * with a copy of the request types. The registry is cleared at the end.
 */
package com.samsung.android.app.reminder.remote.widget

import android.util.ArraySet
import com.samsung.android.app.reminder.remote.widget.utils.WidgetRequestRegistry
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import imageutil.RemoteDBUtils as ReminderWidgetDataStore
import repository.ReminderRepository

class WidgetSpaceRefresher(
    spaceIds: ArrayList<String>?,
    val helper: ReminderWidgetDelegate
) : Function1<Any, Any> {

    val spaceIds: List<String>? = spaceIds

    override fun invoke(timestamp: Any): Any {
        val spaces = WidgetRequestRegistry.localSpaceKeys
        if (spaces.isNotEmpty()) {
            val set = ArraySet<String>(spaces)
            // The given space ids are merged in only when at least one of them is already pending.
            // With pending {a}, the list [a, b] gives {a, b}, while [c] leaves {a}.
            if (spaceIds != null && spaceIds.isNotEmpty()) {
                for (id in spaceIds) {
                    if (set.contains(id)) {
                        set.addAll(spaceIds.toList())
                        break
                    }
                }
            }
            val context = helper.context
            ReminderWidgetDataStore.updateReminders(
                context, set, WidgetRequestRegistry.copyRequestTypes()
            )
        }

        val uuids = WidgetRequestRegistry.groupKeys
        if (uuids.isNotEmpty()) {
            val set = ArraySet<String>(uuids)
            val types = WidgetRequestRegistry.copyRequestTypes()
            (RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository)
                .requestSyncForUuids(set, types, null, null, false)
        }

        // The registry is cleared only after both key sets and the request types have been copied
        // out.
        WidgetRequestRegistry.clearAll()
        return Unit
    }
}
