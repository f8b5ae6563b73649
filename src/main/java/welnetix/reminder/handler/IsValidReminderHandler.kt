/*
 * Checks whether the target id in the parameter map names a stored reminder, answering with
 * isValid JSON. A missing map, an empty id or "undefined" is answered directly with
 * failureResult(). Otherwise the repository looks the id up. TargetIdValidSuccess or
 * TargetIdValidFailure, each holding the id, this handler and the caller's callback, then takes
 * over.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import app.log3.WelnetixUtils
import repository.ReminderRepository
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.IsValidReminderAction
import repositories.RepositoryProvider
import reminder.alarm.parser.ParserFactory

import org.json.JSONException
import org.json.JSONObject

class IsValidReminderHandler : WelnetixActionHandler() {
    /**
     * On JSONException the stack trace is printed and the fields added so far are still returned.
     */
    public override fun failureResult(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("isValid", false)
            jsonObject.put("description", "This reminder is invalid")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Mirrors failureResult() with isValid true; the description is the only other key.
     */
    public override fun successResult(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("isValid", true)
            jsonObject.put("description", "This reminder is valid")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    override fun execute(context: Context, actionName: String, bundle: Bundle, callback: ReminderCallback) {
        //  1. Get ParamMap
        val paramMap = bundle.getSerializable("params") as HashMap<String, List<String>>?
        if (null == paramMap) {
            WelnetixUtils.logError("[IS VALID HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        //  2. Get Uuid
        val uuid = ParserFactory.createStringParser(IsValidReminderAction.TARGET_ID.value(), paramMap).optional().orElse("")
        // A missing id becomes "", which is rejected by the check below.
        WelnetixUtils.logDebugIfEnabled("[IS VALID HANDLER] Uuid: " + uuid)
        // The comparison ignores case, so "Undefined" or "UNDEFINED" is rejected the same way as
        // "undefined".
        if (!TextUtils.isEmpty(uuid) && !"undefined".equals(uuid, ignoreCase = true)) {
            val repository = RepositoryProvider.getReminderRepository(context)
            val successCallback = TargetIdValidSuccess(uuid, this, callback)
            val failureCallback = TargetIdValidFailure(uuid, this, callback)
            (repository as ReminderRepository).getReminder(uuid, successCallback, failureCallback)
            // Returning here stops the failure result below from also being sent; the repository
            // callbacks answer instead.
            return
        }
        // This line is reached only for an empty or "undefined" id.
        WelnetixUtils.logError("[IS VALID HANDLER] Target ID doesn't exist")
        callback.onResult(failureResult())
    }

    public override fun release() {}
}
