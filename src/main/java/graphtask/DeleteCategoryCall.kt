package graphtask

import app.sync2.AsyncResultFunction
import app.sync2.CategoryDeleteCallback
import app.sync2.ErrorResult
import app.sync2.GraphApiClient
import app.sync2.SyncRequester
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import reminder.sync.SyncItem

/**
 * Deletes the category's Outlook folder with a manager bound to this request's token; the result
 * is TRUE once the server confirms.
 */
class DeleteCategoryCall(private val client: GraphApiClient, private val folder: SyncItem) : SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val m = GarroVoManager(client.context, token)
        try {
            m.deleteFolder(folder, CategoryDeleteCallback(callback))
        } catch (e: java.lang.Exception) {
            GraphLogger.e("GraphServerAPIAdapter", "Fail to delete category Sync Data")
            callback.invoke(ErrorResult(e))
        }
    }
}
