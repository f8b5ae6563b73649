/*
 * Answers a Welnetix request to view the parking reminder. After checking that params exist and
 * that notification permission is granted, it searches for the localized parking-location text. It
 * then fetches the reminders whose uuids the search returned, with ConditionViewHolder and
 * ViewParkingListFailure, both built with the callback, taking the outcome. The companion builds
 * the no-parking-found payload and strips the park tag from a reminder's text.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.log3.WelnetixUtils
import repository.ReminderRepository
import app.model.SearchHistoryRepository
import app.log2.ResourceUtils as LocaleResourceUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SearchInput
import output.OutputUtils
import repositories.RepositoryProvider
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class ViewParkingReminderHandler : WelnetixActionHandler() {

    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // A missing params map ends the call with the failure result.
        val params = bundle.get("params") as HashMap<*, *>?
        if (params == null) {
            WelnetixUtils.logError("[VIEW PARKING REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // Params are only checked for presence, never read; the permission check comes second and
        // answers with the punch-out JSON.
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val punchOut = WelnetixUtils.buildPunchOutJson()
            WelnetixUtils.logErrorIfEnabled("[VIEW PARKING REMINDER HANDLER] Result: $punchOut")
            callback.onResult(punchOut)
            return
        }

        val repository = RepositoryProvider.getListenerMarker(context)
        val customizedRepository = RepositoryProvider.getSyncMarker(context)

        val parkingLocation = context.resources.getString(R.string.parking_location)
        val searchInput = SearchInput(parkingLocation)
        searchInput.disableSearchCompleteReminder()
        val searchResults = (customizedRepository as SearchHistoryRepository).search(searchInput)

        // The fetch below uses only the String entries of the search results as uuids; elements of
        // any other type are dropped.
        val successCallback = ConditionViewHolder(callback, this, context, bundle)
        val failureCallback = ViewParkingListFailure(callback, this, context, bundle)

        (repository as ReminderRepository).fetchRemindersOfUuids(failureCallback, successCallback, searchResults.filterIsInstance<String>())
    }

    override fun release() {}

    companion object {
        /**
         * Builds the result-false payload for a missing parking location, with "None" placeholders
         * and a secondaryText prompt looked up through a configuration built from the given
         * locale.
         */
        @JvmStatic
        fun buildParkingResult(context: Context, locale: String): String {
            val json = JSONObject()
            try {
                json.put("result", false)
                json.put("description", "no parking location found")
                json.put("isNotificationAllowed", true)
                json.put("id", "None")

                val localeObj = OutputUtils.parseLocale(locale)
                val config = OutputUtils.createLocaleConfiguration(context, localeObj)

                json.put("memo", "None")
                json.put("repeat", "None")
                json.put(
                    "secondaryText",
                    LocaleResourceUtils.getStringWithConfig(context, config, R.string.top_prompt_where_did_i_park)
                )
                json.put("when", "None")
                // In org.json, put with a null value removes the key, so parkingLocation and group
                // do not appear in the returned string.
                json.put("parkingLocation", null as Any?)
                json.put("attachedImages", "None")
                json.put("group", null as Any?)
            } catch (e: JSONException) {
                // On JSONException, the error is logged and the fields put so far are still
                // returned.
                WelnetixUtils.logError("[VIEW PARKING REMINDER HANDLER] JSONException: $e")
            }
            return json.toString()
        }

        // Returns the reminder text without the leading park tag and its separator
        @JvmStatic
        fun getReminderText(context: Context, reminder: Reminder): String {
            val contents = reminder.getContentsByType(1)
            if (contents != null) {
                val text = contents.text
                if (!TextUtils.isEmpty(text)) {
                    val sb = StringBuilder(text)
                    val parkTag = context.getString(R.string.park_tag)
                    if (sb.indexOf(parkTag) == 0) {
                        // Deletes the tag plus one following character: if the tag were "TAG",
                        // "TAG Level B2" would become "Level B2". Text equal to the tag becomes
                        // empty, because delete clamps to the length.
                        return sb.delete(0, parkTag.length + 1).toString()
                    }
                    return sb.toString()
                }
            }
            // Missing contents of type 1 and empty text both give "None".
            return "None"
        }
    }
}
