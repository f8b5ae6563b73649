package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Replies whether background creation is allowed. Despite the class name, the check below is on
 * location permission.
 */
class NotificationPermissionHandler : WelnetixActionHandler() {

    /**
     * Generate result when failing.
     *
     * @return JSON structure
     */
    override fun failureResult(): String {
        val result = JSONObject()
        try {
            result.put("isPermission", false)
            result.put("description", "punch out to request permission")
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        return result.toString()
    }

    /**
     * Generate result when succeeding.
     *
     * @return JSON structure
     */
    override fun successResult(): String {
        val result = JSONObject()
        try {
            result.put("isPermission", true)
            result.put("description", "create reminder in background")
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        return result.toString()
    }

    /**
     * Checks the permission and sends the matching result.
     *
     * @param context is context of the application
     * @param callback having callbacks of Welnetix
     */
    override fun execute(
        context: Context,
        partialCapsuleId: String,
        parameterMap: Bundle,
        callback: ReminderCallback,
    ) {
        // Only location permission is checked here; notification permission is not looked at.
        if (PermissionUtil.hasLocationPermission(context)) {
            callback.onResult(successResult())
        } else {
            callback.onResult(failureResult())
        }
    }

    override fun release() {
    }
}
