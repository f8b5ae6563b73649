/*
 * Updates one task in the given folder on the server with a manager built from the access token;
 * the result reaches the callback through TaskUpdateCallback, a thrown exception as an error
 * result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import reminder.sync.SyncItem

class UpdateTaskAction(private val client: GraphApiClient, private val folder: SyncItem, private val task: String) :
    SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val f = folder
        val t = task
        val m = GarroVoManager(client.context, token)
        try {
            m.updateTask(f, t, TaskUpdateCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Fail to update Sync Data")
            callback.invoke(ErrorResult(e))
        }
    }
}
