/*
 * This screen opens without a transition and closes once notification posting is granted.
 * Otherwise it queues the permission request, and it closes if the request is denied or back is
 * pressed.
 */
package com.samsung.android.app.reminder.remote.widget

import app.permission.BaseReminderActivity
import androidx.core.content.PermissionChecker
import semcompat.semOverridePendingTransition

class WidgetPermissionActivity : BaseReminderActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // 0 is PermissionChecker's granted result, so every resume rechecks and closes as soon as
        // the permission is held.
        if (PermissionChecker.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
        ) {
            finish()
        } else {
            showPermissionDialog()
        }
    }

    override fun onStart() {
        // Zero for both animations makes the screen appear without a transition.
        semOverridePendingTransition(0, 0)
        super.onStart()
    }

    /** Queues the notification permission; the base screen asks for it once resumed. */
    private fun showPermissionDialog() {
        getPermissionRequester().addPendingPermission("android.permission.POST_NOTIFICATIONS")
    }

    override fun onPermissionsDenied(permissionAndActionList: Collection<*>?) {
        super.onPermissionsDenied(permissionAndActionList)
        finish()
    }
}
