/*
 * Reports the notification and location permission states as JSON and reads no parameters.
 * Location counts as allowed only when getLocationPermissionLevel returns 0; any other level gives
 * false. No branch sends a failure result.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle

import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import org.json.JSONObject

class GetPermissionSettingHandler : WelnetixActionHandler() {
    override fun execute(context: Context, actionName: String, bundle: Bundle, callback: ReminderCallback) {
        // case 1. get permission result (notification)
        val notificationAllow = PermissionUtil.hasNotificationPermission(context)
        // case 2. get permission result (location)
        val locationAllow = 0 == PermissionUtil.getLocationPermissionLevel(context)
        WelnetixUtils.logInfo("[GET PERMISSION SETTING HANDLER] return permission result: $notificationAllow $locationAllow")

        // handle result
        val json = JSONObject()
        // The caller receives the keys notificationPermission, locationPermission and description.
        json.put("notificationPermission", notificationAllow)
        json.put("locationPermission", locationAllow)
        json.put("description", "permissions of reminder app")

        val result = json.toString()
        WelnetixUtils.logDebugIfEnabled("[GET PERMISSION SETTING HANDLER] result: " + result)
        callback.onResult(result)
    }

    override fun release() {}
}
