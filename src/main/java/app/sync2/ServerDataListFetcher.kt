/*
 * Requests one page of server task data: a delta page when a task list id or delta token is set,
 * and a plain page otherwise. Results flow through SyncResultHandler and TaskListMapper, which
 * receive the adapter and the callback. This method itself only reports failures, and it flags the
 * adapter on some HTTP errors.
 */
package app.sync2

import app.dornera.GarroVoRunner
import com.android.volley.VolleyError
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager

class ServerDataListFetcher(
    val adapter: GraphApiClient,
    val taskListId: String,
    val deltaToken: String,
    val pagingToken: String,
    val syncState: GarroVoRunner
) : SyncRequester {

    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val api = GarroVoManager(adapter.context, accessToken)
        // Every path that reaches the checks below assigns error. The outer catch covers building
        // the handlers, the inner catch covers the API call, and success returns early.
        lateinit var error: Exception
        try {
            val taskCallback = SyncResultHandler(adapter, callback)
            val listCallback = TaskListMapper(adapter, syncState)
            // taskListId wins over deltaToken. Example: an empty taskListId with deltaToken "d1"
            // calls getDeltaTaskListByPaging with "d1"; if both are empty, getTaskListByPaging is
            // called.
            val activeToken = when {
                taskListId.isNotEmpty() -> taskListId
                deltaToken.isNotEmpty() -> deltaToken
                else -> ""
            }
            try {
                if (activeToken.isEmpty()) {
                    api.getTaskListByPaging(
                        pagingToken,
                        FunctionCallbackAdapter(taskCallback),
                        FunctionWithReturnAdapter(listCallback)
                    )
                } else {
                    api.getDeltaTaskListByPaging(
                        pagingToken,
                        activeToken,
                        FunctionCallbackAdapter(taskCallback),
                        FunctionWithReturnAdapter(listCallback)
                    )
                }
                return
            } catch (e: Exception) {
                error = e
            }
        } catch (e: Exception) {
            error = e
        }

        if (AuthHelper.needClearAccessToken(error)) {
            GraphLogger.e("GraphServerAPIAdapter", "need clear access token downSync")
        } else if ((taskListId.isNotEmpty() || deltaToken.isNotEmpty()) &&
            error.cause is VolleyError
        ) {
            val cause = error.cause as VolleyError?
            if (cause?.networkResponse != null) {
                val code = cause.networkResponse.statusCode
                // The range includes 500, so 404 and 500 set busy and hasMore while 503 does not.
                if (code in 400..500) {
                    GraphLogger.e(GRAPH_ADAPTER, "getServerDataList volleyError.networkResponse $code")
                    adapter.busy = true
                    adapter.hasMore = true
                }
            }
        }
        // Runs for every failure, including the token-clearing case, which only logs.
        callback.invoke(ErrorResult(error))
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
