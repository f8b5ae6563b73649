/*
 * Finishes group creation after the old space's local fetch: it may delete a range of group-share
 * rows, then logs the reported space ids and passes them to WidgetUpdater to clear stale widget
 * settings.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.groupshare.CategoryDeleteCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import repository.ReminderRepository
import widget.WidgetUpdater

class SpaceSyncCallback(private val repository: ListenerMarker,
                        private val spaceCategory: SpaceCategory,
                        private val syncIndex: Long) : SetRequestCallback {

    override fun onDataChanged(data: Set<*>?, type: DataCallback.RequestType?, spaceIdList: List<*>?, upsertIndices: List<*>?) {
        // spaceIdList is cast as non-null, so a null list throws here before anything is deleted.
        @Suppress("UNCHECKED_CAST")
        val data = data as Set<Any>?
        val spaceIdList = spaceIdList as List<Any>
        val upsertIndices = upsertIndices as List<Any>?

        val endIndex = spaceCategory.index - 1L

        // Deletion needs a non-negative syncIndex and an endIndex above it; syncIndex 4 with
        // category index 10 gives endIndex 9 and deletes from 9 to 4, while index 5 gives 4 and
        // deletes nothing.
        if (syncIndex >= 0 && endIndex > syncIndex) {
            val callback = CategoryDeleteCallback()
            (repository as ReminderRepository).deleteReminderGroupShare(endIndex, syncIndex, callback)
        }

        AppLogger.logDebug(GroupShareHelper.TAG, "spaceId: $spaceIdList")

        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), spaceIdList)
    }
}
