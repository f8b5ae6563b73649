/*
 * Base class for the action handlers: each subclass implements execute and replies through the
 * callback. The default success and failure replies are JSON with a boolean "result"; some
 * subclasses override them with string values "success" and "failure". resolveLocale chooses
 * between a delivered locale and the one in the request bundle.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.util.Log
import callbacks.ReminderCallback
import com.samsung.android.sdk.bixby2.action.ActionHandler
import org.json.JSONException
import org.json.JSONObject

abstract class WelnetixActionHandler : ActionHandler() {
    abstract fun execute(context: Context, str: String, bundle: Bundle, callback: ReminderCallback)

    open fun failureResult(): String {
        val result = JSONObject()
        try {
            // The default failure is {"result":false,"description":"Execution failure"}. A boolean
            // here and a string in some overrides means the JSON type of "result" depends on the
            // handler.
            result.put("result", false)
            result.put("description", "Execution failure")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    open fun release(): Unit {}

    open fun successResult(): String {
        val result = JSONObject()
        try {
            result.put("result", true)
            result.put("description", "Execution Success")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    companion object {
        /**
         * This lets Java callers call it as a static method on the class.
         */
        @JvmStatic
        fun resolveLocale(params: Bundle, deliveredLocale: String): String {
            // A delivered "en_US" is returned as is; an empty string falls back to the locale
            // parsed from params.
            if (deliveredLocale.length > 0) {
                return deliveredLocale
            }
            var locale = WelnetixRequestInfo.from(params).locale
            Log.d("Reminder\$Welnetix2.0", "[BASE HANDLER] Locale($locale)")
            // This throws NullPointerException if params carry no locale.
            return locale!!
        }
    }
}
