/*
 * As a SyncRequester, it fetches checklist items for the id list in checklistIds and reports a
 * SuccessResult or ErrorResult to the given function. It also serves as a swipe-refresh scroll
 * check.
 */
package app.sync2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import kotlin.jvm.internal.Ref

class ChecklistItemsFetcher(
    val adapter: Any,
    val checklistIds: Any
) : SyncRequester, SwipeRefreshLayout.OnChildScrollUpCallback {

    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val client = adapter as GraphApiClient
        val ids = checklistIds as List<LocalGraphUuidItem<String?>?>
        // The manager is built outside the try, so an exception from its constructor reaches the
        // caller instead of becoming an ErrorResult.
        val api = GarroVoManager(client.context, accessToken)
        try {
            // An ObjectRef lets LocalItemMapCallback replace the list, not just add to it. The
            // list starts empty, so the size logged below is 0 if the callback never sets it.
            val results = Ref.ObjectRef<List<LocalGraphUuidItem<*>>>()
            results.element = ArrayList()
            api.getChecklistItems(
                ids,
                LocalItemMapCallback(results)
            )
            GraphLogger.i(GRAPH_ADAPTER, "getChecklistItems size: " + results.element.size)
            callback.invoke(SuccessResult(results.element))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }

    /**
     * As the swipe-refresh scroll check (adapter is then the refresh delegate, checklistIds its
     * list): the list can still scroll up while it is not at its top.
     */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean =
        (checklistIds as RecyclerView).canScrollVertically(-1)

    companion object {
        private const val GRAPH_ADAPTER = "GraphServerAPIAdapter"
    }
}
