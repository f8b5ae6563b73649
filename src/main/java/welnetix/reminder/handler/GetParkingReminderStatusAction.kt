/*
 * Reports whether a parking reminder exists, as a JSON string sent to the caller's callback. If
 * notification permission is denied, it answers at once with the punch-out JSON. Otherwise it
 * searches with a query taken from a string resource, leaving out completed reminders. It then
 * fetches the matching ids through the repository. ParkingReminderQueryCallback continues from
 * there and either reports the top reminder or sends this class's failureResult().
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle

import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.SearchInput
import app.log3.WelnetixUtils
import repository.ReminderRepository
import app.model.SearchHistoryRepository
import repositories.RepositoryProvider

import org.json.JSONException
import org.json.JSONObject

class GetParkingReminderStatusAction : WelnetixActionHandler() {
    /**
     * Builds {result: false, description, id: "None"}. ParkingReminderQueryCallback sends it when
     * the search finds nothing. If put throws, whatever was added before the exception is
     * returned.
     */
    public override fun failureResult(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("result", false)
            jsonObject.put("description", "no parking location found")
            jsonObject.put("id", "None")
        } catch (e: JSONException) {
            WelnetixUtils.logError("[GET PARKING REMINDER STATUS ACTION] JSONException: " + e)
        }
        return jsonObject.toString()
    }
    override fun execute(context: Context, actionName: String, bundle: Bundle, callback: ReminderCallback) {
        // 0. get permission result (notification)
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val failureResult = WelnetixUtils.buildPunchOutJson()
            // The punch-out JSON is logged as an error only if logging is enabled.
            WelnetixUtils.logErrorIfEnabled("[GET PARKING REMINDER STATUS ACTION] Result: " + failureResult)
            callback.onResult(failureResult)
            return
        }

        // 1. Search reminders, leaving out completed ones
        val input = SearchInput(context.resources.getString(2131952907))
        // Completed reminders are left out, so only open reminders can be reported.
        input.disableSearchCompleteReminder()
        val repository = RepositoryProvider.getReminderRepository(context)
        val ids = (RepositoryProvider.getSearchHistoryRepository(context) as SearchHistoryRepository).search(input)

        // 2. Load the found reminders
        val queryCallback = ParkingReminderQueryCallback(context, repository, this, callback)
        // Before fetching, filterIsInstance drops any search result that is not a String.
        val statusCallback = ParkingStatusCallback(this, callback)
        (repository as ReminderRepository).fetchRemindersOfUuids(statusCallback, queryCallback, ids.filterIsInstance<String>())
    }

    public override fun release() {}
}
