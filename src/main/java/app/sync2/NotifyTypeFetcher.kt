/*
 * Fetches notification-type data for notifyItems through getSecondExtension. It reports the list
 * left in results as a SuccessResult, or any exception as an ErrorResult.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import kotlin.jvm.internal.Ref

class NotifyTypeFetcher(
    val adapter: GraphApiClient,
    val notifyItems: ArrayList<Pair<Long, String>>
) : SyncRequester {

    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val api = GarroVoManager(adapter.context, accessToken)
        try {
            val results = Ref.ObjectRef<Any?>()
            // The list starts empty, so a callback that never sets it yields size 0. The value is
            // read as List<*> inside the try, so a value that is not a list ends as an
            // ErrorResult.
            results.element = ArrayList<Triple<Long, Int, Int>>()
            api.getSecondExtension(notifyItems as List<com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem<String?>?>, TimeNotifyFilterCallback(results))
            GraphLogger.i(GRAPH_ADAPTER, "getNotifyTypeItems size: ${(results.element as List<*>).size}")
            callback.invoke(SuccessResult(results.element))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
