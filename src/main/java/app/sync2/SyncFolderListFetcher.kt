/*
 * Requests the delta folder list for listId and hands results to TaskFolderCallback with the
 * adapter and callback2. An exception from the request is reported as an ErrorResult, after the
 * adapter may be marked.
 */
package app.sync2

import android.text.TextUtils
import com.android.volley.VolleyError
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager

class SyncFolderListFetcher(
    val adapter: GraphApiClient,
    val listId: String
) : SyncRequester {

    override fun requestSync(accessToken: String, callback2: AsyncResultFunction) {
        val adapter = this.adapter
        val api = GarroVoManager(adapter.context, accessToken)
        try {
            api.getDeltaTaskFolderList(listId, TaskFolderCallback(adapter, callback2))
        } catch (e: Exception) {
            // A token-clearing error is only logged. Otherwise adapter.loading is set to true when
            // listId is non-empty and the cause is a VolleyError whose status is 400 to 500
            // inclusive.
            if (AuthHelper.needClearAccessToken(e)) {
                GraphLogger.e(GRAPH_ADAPTER, "need clear access token getSyncFolderList")
            } else if (!TextUtils.isEmpty(listId) &&
                e.cause is VolleyError
            ) {
                val cause = e.cause as VolleyError?
                if (cause?.networkResponse != null) {
                    val code = cause.networkResponse.statusCode
                    if (code in 400..500) {
                        GraphLogger.e(GRAPH_ADAPTER, "getSyncFolderList volleyError.networkResponse $code")
                        adapter.loading = true
                    }
                }
            }
            // ErrorResult is sent on every catch path, whichever branch above ran.
            callback2.invoke(ErrorResult(e))
        }
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
