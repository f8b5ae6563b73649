package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.log3.WelnetixUtils
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.base.constant.WelnetixConstants
import callbacks.ReminderCallback
import org.json.JSONException
import org.json.JSONObject
import reminder.alarm.parser.ParserFactory
import java.util.HashMap

/**
 * Snoozes the ringing reminder alert for the requested duration in minutes (0 or none leaves the
 * alert's own snooze length); the reminder id comes from the context, as for dismiss.
 */
class SnoozeReminderAlertHandler : WelnetixActionHandler() {
    override fun execute(context: Context, str: String, bundle: Bundle, callback: ReminderCallback) {
        val hashMap = bundle.get("params") as HashMap<String, List<String>>?
        var targetId = ""
        var duration = 0
        if (hashMap != null) {
            targetId = ParserFactory.createStringParser(
                WelnetixConstants.SnoozeReminderAlertAction.TARGET_ID.value(), hashMap
            ).parse().orElse("")
            duration = ParserFactory.createFieldParser(
                WelnetixConstants.SnoozeReminderAlertAction.DURATION.value(), hashMap
            ).parse().orElse(0)
        }

        val reminderId: String? = WelnetixUtils.extractReminderId(context)
        WelnetixUtils.logInfo("[SNOOZE REMINDER ALERT HANDLER] Id: $reminderId/$targetId, duration: $duration")
        val resultString: String
        if (!TextUtils.isEmpty(reminderId)) {
            AlarmUtils.snoozeLocalAlert(context, reminderId!!, true, false, duration)
            resultString = successResult()
        } else {
            resultString = failureResult()
        }
        WelnetixUtils.logDebugIfEnabled("[SNOOZE REMINDER ALERT HANDLER] Result: $resultString")
        callback.onResult(resultString)
    }

    override fun release() {}

    override fun successResult(): String {
        val result = JSONObject()
        try {
            result.put("result", "success")
            result.put("description", "Snoozed")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    override fun failureResult(): String {
        val result = JSONObject()
        try {
            result.put("result", "failure")
            result.put("description", "NoRingingReminder")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }
}
