/*
 * Sends the reply for a category deletion once the repository's set request finishes.
 * onDataChanged first removes widget settings for the space ids the repository returns. It then
 * replies with JSON whose count is the number of ids in the original request, not the number the
 * repository reports.
 */
package welnetix.reminder.handler

import app.log3.WelnetixUtils.logDebugIfEnabled
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import org.json.JSONException
import org.json.JSONObject
import widget.WidgetUpdater
import appcontext.AppContextHolder

/**
 * spaceIds is the id list parsed from the request by DeleteCategoriesHandler.
 */
internal class DeleteCategoriesCallback(private val spaceIds: List<String?>, private val handler: DeleteCategoriesHandler, private val resultCallback: ReminderCallback) :
    SetRequestCallback {
    override fun onDataChanged(spaceCategories: Set<*>?, requestType: DataCallback.RequestType?, spaceIdList: List<*>?, deletedSpaceGroupIds: List<*>?) {
        // spaceIdList is cast to a non-null List, so a null value throws before the widget cleanup
        // and the reply.
        @Suppress("UNCHECKED_CAST")
        val spaceCategories = spaceCategories as MutableSet<SpaceCategory>?
        val spaceIdList = spaceIdList as List<String>
        val deletedSpaceGroupIds = deletedSpaceGroupIds as List<String>?
        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), spaceIdList)
        // For example, a request of "a|b|c" gives count 3 whatever the repository returns.
        val count = spaceIds.size
        val jsonResult = JSONObject()
        try {
            jsonResult.put("count", count)
            jsonResult.put("description", "Execution Success")
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        val result = jsonResult.toString()
        logDebugIfEnabled("[DELETE REMINDER CATEGORIES ACTION HANDLER] Result: $result")
        resultCallback.onResult(result)
    }
}
