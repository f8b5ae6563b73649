/*
 * Serializes a Reminder into a JSON string with three keys. concepts holds the detail-screen
 * AppContextResult, llmContext holds a Reminder-typed value from
 * AppContextUtils.buildReminderObject, and llmCapsuleId is fixed. JSONExceptions raised here are
 * rethrown as RuntimeException rather than logged.
 */
package app.appcontext

import android.content.Context
import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReminderContextSerializer constructor(val context : Context) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val r = o as Reminder
        try {
            val resultObject = JSONObject()
            val conceptsArray = JSONArray()
            val llmContextArray = JSONArray()
            // buildReminderObject logs and returns a partial object on JSON errors, so the
            // llmContext value can be incomplete without any exception reaching this method.
            val response = AppContextUtils.buildReminderObject(context, r)
            val appContextResult = AppContextUtils.buildDetailResult(context, r)
            val contextValueObject = JSONObject()
            try {
                contextValueObject.put("type", "Reminder")
                contextValueObject.put("value", response)
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }

            conceptsArray.put(appContextResult)
            llmContextArray.put(contextValueObject)
            resultObject.put("concepts", conceptsArray)
            resultObject.put("llmContext", llmContextArray)
            resultObject.put("llmCapsuleId", "samsung.reminderApp")
            // The result is returned as text, so invoke's Any result is a String rather than a
            // JSONObject.
            return resultObject.toString()
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }
}
