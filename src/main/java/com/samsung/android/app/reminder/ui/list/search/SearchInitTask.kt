/*
 * Initializes the platform search service for reminders and subscribes the activity's content
 * observer to its changes. The newer suggestions URI is used when FeatureUtils2 reports a new
 * enough platform, and the older AI search URI is used otherwise. Any exception on that path
 * retries both the init call and the observer registration on the older URI, and a failure there
 * is only logged.
 */
package com.samsung.android.app.reminder.ui.list.search

import app.keyguard.PermissionUtils
import app.log2.Logger2
import reminder.data.ReminderProvider
import app.util4.ExceptionLog
import com.samsung.android.app.reminder.base.utils.FeatureUtils2

class SearchInitTask(private val activity: SearchListActivity) : Runnable {
    override fun run() {
        Logger2.logInfo("SearchListActivity", "postDoAction")
        val contentObserver = activity.contentObserver
        try {
            // Without SCS support, neither the init call nor the observer registration happens.
            if (!PermissionUtils.isScsSupported(activity)) {
                Logger2.logWarn("SearchUtils", "SCS is not supported")
                return
            }
            Logger2.logInfo("SearchUtils", "callSearchInitToSCS")
            activity.contentResolver?.call(
                if (FeatureUtils2.semPlatformAtLeast170500) ReminderProvider.suggestionsSearchUri else ReminderProvider.aiSearchUri,
                "init",
                null as String?,
                null
            )
            // notifyForDescendants is true, so changes under any child URI also reach the
            // observer.
            activity.contentResolver?.registerContentObserver(
                if (FeatureUtils2.semPlatformAtLeast170500) ReminderProvider.suggestionsSearchUri else ReminderProvider.aiSearchUri,
                true,
                contentObserver
            )
        } catch (e: Exception) {
            // Fall back to the legacy search provider.
            try {
                activity.contentResolver?.call(ReminderProvider.aiSearchUri, "init", null as String?, null)
                activity.contentResolver?.registerContentObserver(ReminderProvider.aiSearchUri, true, contentObserver)
            } catch (e1: Exception) {
                ExceptionLog.logException(e1, "[callSearchInitToSCS] e: ", "SearchUtils")
            }
        }
    }
}
