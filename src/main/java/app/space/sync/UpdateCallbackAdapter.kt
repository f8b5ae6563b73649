/*
 * Turns the outcome of a restore session into follow-up work. Failure only completes the callback.
 * Success runs two independent steps. When the state carries an account entry, it syncs, reports
 * uuids to the holder and may refresh widgets. When reminders exist and no CLOUD or GEAR type is
 * present, it notifies content observers and SCS. callback is never called on success.
 */
package app.space.sync

import app.alarm.RepositoryResult
import app.alarm.ReminderSyncState
import app.alarm.ResultHandler
import app.model.SyncRemindersTask
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import widget.WidgetUpdater

/**
 * Result handler that notifies the callback, widgets and content observers
 * after a reminder restore session finished.
 */
class UpdateCallbackAdapter(
    @JvmField val operations: ReminderRepository,
    @JvmField val callback: ActionCallback?
) : ResultHandler {
    override fun onFailure(result: RepositoryResult) {
        val syncState = result as ReminderSyncState
        // A null callback makes failure a no-op.
        if (callback != null) {
            callback.onComplete()
        }
    }

    override fun onSuccess(result: RepositoryResult) {
        val syncState = result as ReminderSyncState
        val deleteCallback = syncState.account
        if (deleteCallback != null) {
            val updatedUuidList = syncState.reminders
            val requestTypeSet = syncState.categories
            val spaceIdList = syncState.items
            val forced = deleteCallback.forced
            val syncer = deleteCallback.syncer
            val holder = deleteCallback.holder
            // Forced sync runs on an unjoined thread. Unforced sync runs inline with both trailing
            // flags false, unlike ResultDispatchTask, which passes true.
            if (forced) {
                Thread(SyncRemindersTask(syncer, requestTypeSet, spaceIdList)).start()
            } else {
                syncer.syncForRequestTypes(requestTypeSet as Set<RequestType>, spaceIdList as List<String>, false, false)
            }
            holder?.onSuccess(updatedUuidList)
            if (syncState.categories.contains(RequestType.LOCAL) || syncState.categories.contains(
                    RequestType.GRAPH
                ) || syncState.categories.contains(RequestType.LOCAL_GROUP_SHARE)
            ) {
                WidgetUpdater.updateAllWidgets(operations.context)
            }
        }
        val reminders = syncState.reminders
        // This step runs even when account is null; changes that came from CLOUD or GEAR send no
        // observer or SCS notification.
        if (reminders != null && reminders.size > 0 && !syncState.categories.contains(RequestType.CLOUD) && !syncState.categories.contains(
                RequestType.GEAR
            )
        ) {
            // One uuid gives a notification scoped to that uuid; two or more give a single
            // notification for the whole update uri.
            if (syncState.reminders.size == 1) {
                NetworkUtils.notifyChangeWithUuid(
                    operations.resolver,
                    ReminderProvider.updateUri,
                    syncState.reminders[0] as String?
                )
            } else {
                NetworkUtils.notifyChange(
                    operations.resolver,
                    ReminderProvider.updateUri
                )
            }
            NetworkUtils.notifyUpdateToSCS(operations.context, syncState.reminders as List<String>)
        }
    }
}
