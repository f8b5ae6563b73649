package com.samsung.android.app.reminder.remote.widget.utils

import android.content.Context
import android.util.ArraySet

import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import kotlinx.coroutines.delay
import imageutil.RemoteDBUtils
import repository.ReminderRepository

/**
 * After a short delay, writes the pending local space requests to the local store,
 * passes the pending group requests to the repository and clears all pending requests.
 */
internal suspend fun updateDBWithDelay(extraUuids: List<String>?, context: Context) {
    // The delay lets requests that arrive close together be collected, so they are written in one
    // pass.
    delay(800)
    val localSpaceUuids = WidgetRequestRegistry.localSpaceKeys
    if (localSpaceUuids.isNotEmpty()) {
        val localUuids = ArraySet(localSpaceUuids)
        if (!extraUuids.isNullOrEmpty()) {
            // If duplicated uuid is contained between extra uuids with local space uuids,
            // add extra uuids to request it.
            for (uuid in extraUuids) {
                // A single overlapping uuid is enough to add the whole extra list.
                if (localSpaceUuids.contains(uuid)) {
                    localUuids.addAll(extraUuids)
                    break
                }
            }
        }
        val requestTypes = WidgetRequestRegistry.copyRequestTypes()
        RemoteDBUtils.updateReminders(context, localUuids, requestTypes)
    }
    val groupUuids = WidgetRequestRegistry.groupKeys
    if (groupUuids.isNotEmpty()) {
        val groupUuidsCopy = ArraySet(groupUuids)
        val requestTypesCopy = WidgetRequestRegistry.copyRequestTypes()
        val repository = RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository
        repository.requestSyncForUuids(groupUuidsCopy, requestTypesCopy, null, null, false)
    }
    // Cleared even when both sets were empty, so requests never carry over to the next run.
    WidgetRequestRegistry.clearAll()
}
