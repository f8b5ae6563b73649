/*
 * Updates one folder on the server through a manager bound to the token, routing results via
 * CategoryUpdateCallback; on a thrown exception it logs the status code when the cause carries an
 * HTTP response.
 */
package app.sync2

import com.android.volley.VolleyError
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import reminder.sync.SyncItem

class UpdateFolderAction(private val client: GraphApiClient, private val folder: SyncItem) :
    SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val f = folder
        val m = GarroVoManager(client.context, token)
        try {
            m.updateFolder(f, CategoryUpdateCallback(callback))
        } catch (e: java.lang.Exception) {
            var ex: java.lang.Exception? = e
            GraphLogger.e("GraphServerAPIAdapter", "Fail to updateCategory Sync Data")
            // Only a VolleyError cause with a network response is inspected; other exceptions pass
            // through unchanged.
            if (ex?.cause is VolleyError && (ex.cause as VolleyError).networkResponse != null) {
                GraphLogger.e("GraphServerAPIAdapter", "Fail to updateCategory Sync Data " + (ex.cause as VolleyError).networkResponse.statusCode)
                // A 404 is passed on as an error result without an exception
                if (404 == (ex.cause as VolleyError).networkResponse.statusCode) {
                    ex = null
                }
            }
            // ex is either the original exception or null after a 404, e.g. a cause with status
            // 404 gives ErrorResult(null), one with 500 gives ErrorResult(e).
            callback.invoke(ErrorResult(ex))
        }
    }
}
