/*
 * Handles a request to dismiss the ringing reminder alert. It reads an optional target id only for
 * logging and takes the reminder id from WelnetixUtils.extractReminderId. Only when that id is
 * non-empty does it call AlarmUtils.stopLocalAlert directly, using the AlarmUtils class from
 * app.util4. The reply is "success"/"Dismissed" or "failure"/"NoRingingReminder", chosen by the
 * same emptiness test and sent once at the end.
 */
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

class DismissReminderAlertHandler : WelnetixActionHandler() {
    override fun execute(context: Context, str: String, bundle: Bundle, callback: ReminderCallback) {
        // The cast is unchecked; a missing "params" entry leaves targetId as "".
        var hashMap = bundle.get("params") as HashMap<String, List<String>>?
        var targetId = ""

        if (hashMap != null) {
            targetId = ParserFactory.createStringParser(WelnetixConstants.DismissReminderAlertAction.TARGET_ID.value(), hashMap).parse().orElse("")
        }

        // This may be null. TextUtils.isEmpty treats null and "" alike, so the !! below only runs
        // on a non-null id.
        val extractReminderId: String? = WelnetixUtils.extractReminderId(context)

        WelnetixUtils.logInfo("[DISMISS REMINDER ALERT HANDLER] Id: ${extractReminderId}/${targetId}")
        val isEmpty = TextUtils.isEmpty(extractReminderId)
        val resultString: String

        if (isEmpty.not()) {
            resultString = successResult()
        }
        else {
            resultString = failureResult()
        }

        if (isEmpty.not()) {
            val extractReminderId2: String = extractReminderId!!
            // The alert stopped is the one found in the context; targetId plays no part.
            AlarmUtils.stopLocalAlert(context, extractReminderId2, true, false)
        }

        val result = "[COMPLETE REMINDER ALERT HANDLER] Result: ${resultString}"
        WelnetixUtils.logDebugIfEnabled(result)
        callback.onResult(resultString)
    }

    override fun release() {}

    override fun successResult(): String {
        val result = JSONObject()

        try {
            result.put("result", "success")
            result.put("description", "Dismissed")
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
