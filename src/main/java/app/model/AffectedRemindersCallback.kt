/*
 * When a set request reports changed data, re-syncs the affected reminders through the local data
 * source. The outcome, together with the original results, is handed to a SpaceSyncCallback.
 */
package app.model

import repository.ReminderRepository

import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.SetRequestCallback

class AffectedRemindersCallback(private val requestType: RequestType, private val host: ReminderRepository, private val callback: ActionCallback?, private val resultCallback: SetRequestCallback?) : SetRequestCallback {
    override fun onDataChanged(affectedType: Set<*>, requestTypeResult: RequestType, spaceIdListResult: List<*>, affectedReminderUuid: List<*>) {
        // Copying the UUIDs into a set drops duplicates before the sync.
        val affectedReminders = HashSet(affectedReminderUuid)
        var localType = RequestType.LOCAL
        // A group-share request syncs with CLEAN_SHARE_SPACE, and every other request type uses
        // LOCAL.
        if (requestType == RequestType.LOCAL_GROUP_SHARE) {
            localType = RequestType.CLEAN_SHARE_SPACE
        }
        (host.dataSource as ReminderLocalDataSource).operationFactory.sync(affectedReminders as Set<String>, localType, 
            SpaceSyncCallback(affectedType as Set<Number>, resultCallback, requestTypeResult, spaceIdListResult as List<String>, affectedReminderUuid as List<String>, host), 
            callback, 
            true, 
            false, 
            false
        )
    }
}
