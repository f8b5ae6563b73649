/*
 * Handles a request to complete the reminder alert that is ringing now. execute reads an optional
 * target id from the "params" map, but only to log it. It takes the reminder to act on from
 * WelnetixUtils.extractReminderId. When that id is non-empty, it sends a local broadcast asking
 * the alarm side to complete that alert. The same emptiness test picks the JSON reply, which
 * overrides the base class with "success"/"Completed" or "failure"/"NoRingingReminder", and the
 * callback is called once, after any broadcast.
 */
package welnetix.reminder.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.log2.Logger2
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.base.constant.WelnetixConstants
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import callbacks.ReminderCallback
import org.json.JSONException
import org.json.JSONObject
import reminder.alarm.parser.ParserFactory
import java.util.HashMap

class CompleteReminderAlertHandler : WelnetixActionHandler() {

    public override fun execute(context: Context, str: String, bundle: Bundle, callback: ReminderCallback) {
        // The cast is unchecked; a missing "params" entry gives null, and targetId then stays "".
        val param: HashMap<String, List<String>>? = bundle.get("params") as HashMap<String, List<String>>?
        var targetId = ""
        if (param != null) {
            // targetId appears only in the log line below, so a mismatch between it and the
            // ringing reminder does not change what gets completed.
            targetId = ParserFactory.createStringParser(WelnetixConstants.CompleteReminderAlertAction.TARGET_ID.value(), param).parse().orElse("")
        }
        val extractReminderId = WelnetixUtils.extractReminderId(context)
        WelnetixUtils.logInfo("[COMPLETE REMINDER ALERT HANDLER] Id: $extractReminderId/$targetId")
        val isEmpty = TextUtils.isEmpty(extractReminderId)
        // The reply depends only on whether a reminder id was found, not on whether any receiver
        // handles the broadcast.
        val resultString: String = if (!isEmpty) successResult() else failureResult()
        if (!isEmpty) {
            // Ask the alarm component to complete the ringing local alert
            Logger2.log("AlarmUtils", "[completeLocalAlert] $extractReminderId")
            val intent = Intent()
            intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE")
            intent.putExtra("uuid", extractReminderId)
            // Together with the next extra, this tells the receiver which path asked for the
            // completion; here it is marked as the Welnetix path.
            intent.putExtra("isActionFromGear", false)
            intent.putExtra("isActionFromWelnetix", true)
            AlarmUtils.sendLocalBroadcast(context, intent)
        }
        WelnetixUtils.logDebugIfEnabled("[COMPLETE REMINDER ALERT HANDLER] Result: $resultString")
        callback.onResult(resultString)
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
    override fun successResult(): String {
        val result = JSONObject()
        try {
            result.put("result", "success")
            result.put("description", "Completed")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }
}
