/*
 * Asks for runtime permissions through PermissionCoverActivity shown on a second built-in display.
 * An empty array throws, and permissions already held are only logged. Otherwise the activity is
 * started in a new, cleared task, with the permissions and request code 0 as extras.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import android.content.Intent
import app.log2.Logger2
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import java.util.Optional
import smp.gdpr.GdprHandler

object PermissionRequestHelper {
    fun requestPermissions(context: Context, requestPermissions: Array<String>) {
        if (requestPermissions.isEmpty()) {
            throw IllegalArgumentException("Your requesting permissions have no items. empty or null")
        } else {
            val allGranted = GdprHandler.hasPermissions(context, *requestPermissions)
            if (allGranted) {
                Logger2.logPrefixedInfo("PermissionCoverActivity", "Your requesting permissions are already granted.")
            } else {
                val intent = Intent(context, PermissionCoverActivity::class.java)
                intent.putExtra("permissions", requestPermissions)
                intent.putExtra("requestCode", 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The launch happens only when a second built-in display is returned; otherwise
                // nothing starts and no error is raised.
                Optional.ofNullable(WidgetUtils.getSecondBuiltInDisplay(context))
                    .ifPresent(DisplayLaunchAction(context, intent)::invoke)
            }
        }
    }
}
