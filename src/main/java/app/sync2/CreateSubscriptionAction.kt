/*
 * Asks the server, through a manager bound to the access token, to create a subscription for the
 * given folder id; the result reaches the callback via SubscriptionCreateCallback.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager

class CreateSubscriptionAction(private val client: GraphApiClient, private val folderId: String) :
    SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val f = folderId
        val m = GarroVoManager(client.context, token)
        try {
            m.createSubscription(f, SubscriptionCreateCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Fail to create subscription")
            // Thrown exceptions are handed to the callback as an error result instead of
            // propagating.
            callback.invoke(ErrorResult(e))
        }
    }
}
