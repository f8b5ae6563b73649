package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils
import app.log2.ResourceUtils

/**
 * Success side of the parking search: replies with the first open parking reminder found, or with
 * the same "no parking location" payload as the failure side when the list is empty.
 */
class ConditionViewHolder(
    private val callback: ReminderCallback,
    private val handler: ViewParkingReminderHandler,
    private val context: Context,
    private val bundle: Bundle,
) : ReminderListCallback {
    override fun onSuccess(list: List<*>?) {
        val languageTag = WelnetixActionHandler.resolveLocale(bundle, "")
        val reminder = list?.filterIsInstance<Reminder>()?.firstOrNull()
        if (reminder == null) {
            WelnetixUtils.logWarning("[VIEW PARKING REMINDER HANDLER] No parking reminder found")
            callback.onResult(ViewParkingReminderHandler.buildParkingResult(context, languageTag))
            return
        }
        val json = JSONObject()
        try {
            json.put("result", true)
            json.put("description", "found parking location")
            json.put("isNotificationAllowed", true)
            json.put("id", reminder.uuid)
            json.put("memo", ViewParkingReminderHandler.getReminderText(context, reminder))
            json.put("repeat", "None")
            val config = OutputUtils.createLocaleConfiguration(context, OutputUtils.parseLocale(languageTag))
            json.put(
                "secondaryText",
                ResourceUtils.getStringWithConfig(context, config, R.string.top_prompt_where_did_i_park)
            )
            json.put("when", OutputUtils.buildAlertDateTime(reminder))
            json.put("parkingLocation", OutputUtils.getLocationName(reminder))
            json.put("attachedImages", OutputUtils.buildAttachedImages(context, reminder.attachedFileList))
            json.put("group", null as Any?)
        } catch (e: JSONException) {
            WelnetixUtils.logError("[VIEW PARKING REMINDER HANDLER] JSONException: $e")
        }
        val result = json.toString()
        WelnetixUtils.logDebugIfEnabled("[VIEW PARKING REMINDER HANDLER] Result: $result")
        callback.onResult(result)
    }
}
