/*
 * Sends one folder insert to the server through a GarroVoManager bound to the given access token,
 * passing the outcome to the callback through CategoryInsertCallback.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import reminder.sync.SyncItem

class CreateFolderAction(private val client: GraphApiClient, private val folder: SyncItem) : SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val f = folder
        val m = GarroVoManager(client.context, token)
        try {
            m.insertFolder(f, CategoryInsertCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Failed to get token while create category SyncData")
            // A synchronous exception from the insert call is sent to the same callback as an
            // error result, so the caller hears of the failure instead of seeing the exception.
            callback.invoke(ErrorResult(e))
        }
    }
}
