/*
 * Bridges a token request to a sync call. A failure is logged with description and stored in
 * failure. A token starts callback.requestSync with an AsyncResultFunction of kind 0, which routes
 * the outcome into success or failure.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import java.util.concurrent.atomic.AtomicReference

class AuthResultCallback(
    val callback: SyncRequester,
    val success: AtomicReference<*>,
    val failure: AtomicReference<in Exception>,
    val description: String
) : AuthHelper.AuthCallback<String> {

    override fun onFailed(exception: Exception) {
        GraphLogger.e(GRAPH_ADAPTER, "Failed to obtain a token while $description")
        failure.set(exception)
    }

    override fun onSuccess(token: String?) {
        // A null token fails this cast with NullPointerException.
        val accessToken = token as String
        callback.requestSync(accessToken, AsyncResultFunction(0, success, failure))
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
