/*
 * Last step of the parking status lookup. It turns the reminder loaded by uuid into success JSON
 * containing that uuid and sends it to the caller's callback. The handler field is stored but not
 * read here.
 */
package welnetix.reminder.handler

import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

import app.log3.WelnetixUtils
import org.json.JSONException
import org.json.JSONObject

class ParkingReminderFoundCallback(
    private val handler: GetParkingReminderStatusAction,
    private val callback: ReminderCallback
) : com.samsung.android.app.reminder.model.repository.ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        var result: String
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", true)
            jsonObject.put("description", "found parking location")
            jsonObject.put("id", reminder.uuid)
            result = jsonObject.toString()
        } catch (e: JSONException) {
            WelnetixUtils.logError("[GET PARKING REMINDER STATUS ACTION] JSONException: " + e)
            // If building the JSON throws, the caller receives an empty object "{}", not the
            // handler's failureResult().
            result = JSONObject().toString()
        }
        callback.onResult(result)
        // The result is logged only after it has been sent.
        WelnetixUtils.logDebugIfEnabled("[GET PARKING REMINDER STATUS ACTION] Result: " + result)
    }
}
