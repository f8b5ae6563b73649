/*
 * Takes the permissions that still need granting. With none, it runs the callback at once.
 * Otherwise it queues each permission on a PermissionRequester built for the activity, attaches
 * the grant, reject and activity handlers, each wrapping the same callback, and only then starts
 * the request, so all handlers are in place before any result can arrive.
 */
package com.samsung.android.app.reminder.base.utils

import androidx.core.util.Consumer
import app.prefs2.DebugLog
import app.permission.BaseReminderActivity
import app.permission.PermissionRequester

class PermissionResultConsumer(
    private val permissionRequester: BaseReminderActivity,
    private val callback: Runnable
) : Consumer<Array<String>> {
    override fun accept(permissions: Array<String>) {
        DebugLog.logIndexed(permissions.size, "allow ", "InformationSecurity")
        if (permissions.isEmpty()) {
            callback.run()
            return
        }
        val activity = this.permissionRequester
        val requester = PermissionRequester.create(activity)
        for (perm in permissions) {
            requester.addPendingPermission(perm)
        }
        val resultCallback = SecurityGrantHandler(callback)
        // The cast throws ClassCastException if target is not a PermissionRequester.
        val target = requester.target as PermissionRequester
        target.resultCallback = resultCallback
        val requestListener = PermissionRejectHandler(activity, callback)
        target.requestListener = requestListener
        val activityCallback = AddDetailCallback(callback)
        target.activityCallback = activityCallback
        requester.requestPermissions()
    }
}
