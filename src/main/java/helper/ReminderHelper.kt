package helper

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils

/**
 * Base of the assistant's create and edit steps: a subclass stores the reminder built from the
 * request bundle and answers through the callback with one of the JSON results built here.
 */
abstract class ReminderHelper {

    abstract fun handle(
        context: Context,
        reminder: Reminder,
        bundle: Bundle,
        responseCallback: ReminderCallback
    )

    companion object {

        /** Failure without a reminder: the reason code (e.g. "-6") goes in the description. */
        @JvmStatic
        fun buildErrorResult(reason: String): String = OutputUtils.buildFailureResult(reason)

        /**
         * Success for a stored reminder: the reminder object is built in the request's language
         * ("CreateReminderLanguage"); withThumbnail adds the attached image info as a found
         * reminder carries it.
         */
        @JvmStatic
        fun buildSuccessResult(
            context: Context,
            reminder: Reminder,
            bundle: Bundle,
            message: String,
            withThumbnail: Boolean
        ): String {
            val result = JSONObject()
            try {
                result.put("result", true)
                result.put("description", message)
                result.put("savedConditions", hasConditions(reminder))
                result.put("reminder", reminderArray(context, reminder, bundle, withThumbnail))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return result.toString()
        }

        /** Success of an edit: same shape as a create result. */
        @JvmStatic
        fun buildEditSuccessResult(
            context: Context,
            reminder: Reminder,
            bundle: Bundle,
            message: String,
            withThumbnail: Boolean
        ): String = buildSuccessResult(context, reminder, bundle, message, withThumbnail)

        /** Failed edit: the reason code plus the reminder as it still stands. */
        @JvmStatic
        fun buildEditErrorResult(
            context: Context,
            reminder: Reminder,
            bundle: Bundle,
            reason: String
        ): String {
            val result = JSONObject()
            try {
                result.put("result", false)
                result.put("description", reason)
                result.put("savedConditions", "None")
                result.put("reminder", reminderArray(context, reminder, bundle, false))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return result.toString()
        }

        private fun hasConditions(reminder: Reminder): Boolean =
            OutputUtils.hasAlertTime(reminder) || OutputUtils.hasPlaceAlarm(reminder)

        private fun reminderArray(
            context: Context,
            reminder: Reminder,
            bundle: Bundle,
            withThumbnail: Boolean
        ): JSONArray {
            val locale = OutputUtils.parseLocale(bundle.getString("CreateReminderLanguage"))
            val config = OutputUtils.createLocaleConfiguration(context, locale)
            val reminderObject =
                OutputUtils.buildReminderObject(context, reminder, bundle, config, locale)
            if (withThumbnail) {
                OutputUtils.putThumbnailInfo(context, reminder, reminderObject)
            }
            return JSONArray().put(reminderObject)
        }
    }
}
