/*
 * Renews one server subscription, given its id and resource, and routes the outcome through
 * SubscriptionRenewCallback; a thrown exception is logged and sent to the callback as an error
 * result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager

class RenewSubscriptionAction(
    private val client: GraphApiClient,
    private val subscriptionId: String,
    private val resource: String
) : SyncRequester {
    /**
     * Each call builds a fresh GarroVoManager bound to the supplied access token.
     */
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val sid = subscriptionId
        val r = resource
        val m = GarroVoManager(client.context, token)
        try {
            // The two strings go to the manager in constructor order, id first then resource.
            m.renewSubscription(sid, r, SubscriptionRenewCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Fail to renew subscription")
            callback.invoke(ErrorResult(e))
        }
    }
}
