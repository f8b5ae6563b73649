/*
 * Completion handler for reminder deletions, used by ReminderRepository.sync. onFailure only
 * completes the outer callback. onSuccess first reports to the request's source callback; then,
 * for a non-empty uuid list, it notifies observers, removes search entries and may cancel
 * notifications.
 */
package app.space.sync

import app.alarm.RepositoryRequest
import app.alarm.RepositoryResult
import app.alarm.ResultHandler
import app.keyguard.PermissionUtils
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import app.util4.ExceptionLog
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import widget.WidgetUpdater

/**
 * Result handler for a reminder deletion. onSuccess carries all the post-delete work: observer
 * notifications, widget refresh, the SCS delete and notification cancelling.
 */
class ReminderDeleteCallback2(
    val repository: ReminderRepository, 
    val cancelNotifications: Boolean, 
    val outCallback: ActionCallback?
) : ResultHandler {
    
    override fun onFailure(request: RepositoryResult) {
        // On failure, no observer, widget or notification work happens; only outCallback is
        // completed, if present.
        outCallback?.onComplete()
    }

    override fun onSuccess(error: RepositoryResult) {
        val ctx = repository.context
        // The result must be a RepositoryRequest. Its source callback, when present, receives the
        // items, type and results before any other notification.
        val callback = (error as RepositoryRequest).source
        if (callback != null) {
            callback.onRequestResult(error.items, error.requestType, error.results)
            val type = error.requestType
            // Widgets refresh only for LOCAL, GRAPH and LOCAL_GROUP_SHARE, and only when a source
            // callback exists.
            if (type == DataCallback.RequestType.LOCAL || 
                type == DataCallback.RequestType.GRAPH || 
                type == DataCallback.RequestType.LOCAL_GROUP_SHARE) {
                WidgetUpdater.updateAllWidgets(ctx)
            }
        }

        val uuids = error.items
        if (uuids != null && uuids.size > 0) {
            NetworkUtils.notifyChange(ctx.contentResolver, ReminderProvider.deleteUri)
            val type = error.requestType
            // CLOUD and GEAR deletions skip the detail-URI notification and the search-entry
            // deletion.
            if (type != DataCallback.RequestType.CLOUD && type != DataCallback.RequestType.GEAR) {
                NetworkUtils.notifyChange(repository.resolver, ReminderProvider.viewDetailUri)
                if (PermissionUtils.isGranted(ctx)) {
                    val list = (uuids as List<String>).toTypedArray()
                    try {
                        // The URI is picked by platform version. If deleting there throws, the
                        // delete is retried on aiSearchUri, and a second failure is logged and
                        // swallowed.
                        val uri = if (!FeatureUtils2.semPlatformAtLeast170500) {
                            ReminderProvider.aiSearchUri
                        } else {
                            ReminderProvider.suggestionsSearchUri
                        }
                        ctx.contentResolver?.delete(uri, "uuid", list)
                    } catch (e: Exception) {
                        try {
                            ctx.contentResolver?.delete(ReminderProvider.aiSearchUri, "uuid", list)
                        } catch (e2: Exception) {
                            ExceptionLog.logException(e2, "[notifyDeleteToSCS] e: ", "ProviderUtils")
                        }
                    }
                }
            }
            // This check sits outside the type check, so CLOUD and GEAR deletions also cancel
            // notifications when this flag is set. The flag is the ready argument of
            // ReminderRepository.sync.
            if (cancelNotifications) {
                NotificationUtils.cancelNotificationsByUuid(ctx, error.items as List<String>)
            }
        }
    }
}
