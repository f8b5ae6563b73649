/*
 * Has two roles, depending on what its fields hold. As an ActionCallback, onComplete logs the
 * categories handler's failure result and hands it to a ReminderCallback. As a SyncRequester,
 * requestSync fetches category icons for an id list and reports a SuccessResult or ErrorResult to
 * the given function.
 */
package app.sync2

import callbacks.ReminderCallback
import app.log3.WelnetixUtils
import welnetix.reminder.handler.FindReminderCategoriesHandler
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import com.samsung.android.app.reminder.model.repository.ActionCallback

class CategoryIconFetcher(
    val source: Any,
    val callback: Any
) : SyncRequester, ActionCallback {

    override fun onComplete() {
        val handler = source as FindReminderCategoriesHandler
        val reminderCallback = callback as ReminderCallback
        WelnetixUtils.logDebugIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] FindSpaceCategory failed")
        val failure = handler.failureResult()
        WelnetixUtils.logErrorIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $failure")
        reminderCallback.onResult(failure)
    }

    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val client = source as GraphApiClient
        // The callback parameter shadows the field, so this.callback is the id list.
        val items = this.callback as List<String?>
        val api = GarroVoManager(client.context, accessToken)
        try {
            val results = ArrayList<Any>()
            api.getCategoryIconItems(
                items,
                AddAllCallback(results)
            )
            // results is read as soon as getCategoryIconItems returns, so only entries added by
            // then are logged and delivered.
            GraphLogger.i(GRAPH_ADAPTER, "getCategoryIcon size: ${results.size}")
            callback.invoke(SuccessResult(results))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
