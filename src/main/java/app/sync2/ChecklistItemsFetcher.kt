package app.sync2

import app.support.SupportCallback
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import kotlin.jvm.internal.Ref

/**
 * Fetches checklist items for pairs of local id and remote id and reports them as one result.
 */
class ChecklistItemsFetcher(
    val adapter: Any,
    val checklistIds: Any
) : SyncRequester, SupportCallback {

    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val client = adapter as GraphApiClient
        val ids = checklistIds as ArrayList<Pair<Long, String>>
        val api = GarroVoManager(client.context, accessToken)
        try {
            val results = Ref.ObjectRef<Any?>()
            results.element = ArrayList<Pair<GraphUuidItem, List<GraphCheckList>>>()
            // The callback fills results before getChecklistItems returns, so the size log and
            // success result read the completed list.
            api.getChecklistItems(
                ids,
                LocalItemMapCallback(results)
            )
            GraphLogger.i(GRAPH_ADAPTER, "getChecklistItems size: " + ElementSizeFunction(results, 0))
            callback.invoke(SuccessResult(results.element))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
