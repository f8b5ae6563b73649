/*
 * Runs after the new shared SpaceCategory is saved. It collects the uuids of the cached reminders
 * in the old space, moves them into the shared space under the group id, then fetches the old
 * space's reminders locally with SpaceSyncCallback to finish cleanup.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.group.Group
import java.util.function.Function
import java.util.stream.Collectors
import repository.ReminderRepository

class SpaceSavedCallback(
        private val repository: ListenerMarker,
        private val spaceId: String,
        private val group: Group,
        private val spaceCategory: SpaceCategory,
        private val syncIndex: Long) : SuccessCallback {

    override fun onSuccess() {
        AppLogger.logDebug(GroupShareHelper.TAG, "Group Creation, SpaceCategory Saved")
        // Only uuids are kept from the cached list; if the old space has no reminders, an empty
        // list still reaches moveReminders.
        val category = (repository as ReminderRepository).getRemindersForListCached(1, listOf(spaceId))
                .stream().map(Function { obj: Reminder -> obj.uuid })
                .collect(Collectors.toList())
        repository.moveReminders(category, spaceId, 1, group.groupId, spaceCategory.spaceId, null)

        repository.fetchSpaceReminders(listOf(spaceId), DataCallback.RequestType.LOCAL,
                SpaceSyncCallback(repository, spaceCategory, syncIndex), ReminderFetchCallback())
    }
}
