/*
 * Deletes one task in the given folder on the server, using a manager built per call from the
 * access token, and reports the outcome through SyncDeleteCallback or, when the call throws, as an
 * error result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import reminder.sync.SyncItem

class DeleteTaskAction(private val client: GraphApiClient, private val folder: SyncItem, private val task: String) :
    SyncRequester {
    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val f = folder
        val t = task
        val m = GarroVoManager(client.context, accessToken)
        try {
            m.deleteTask(f, t, SyncDeleteCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Fail to delete Sync Data")
            callback.invoke(ErrorResult(e))
        }
    }
}
