/*
 * Fetches a second extension for the given items through a manager bound to the token, filters it
 * to alarm-time or all-day values by flag, and reports the filtered list as a success result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import kotlin.jvm.internal.Ref

class PreNotifyItemsAction(
    private val client: GraphApiClient,
    private val items: ArrayList<*>,
    private val flag: Boolean
) :
    SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val i = items as List<com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem<String?>?>
        val f = flag
        val m = GarroVoManager(client.context, token)
        try {
            // The holder starts as an empty list, so if the callback never runs the caller gets an
            // empty success.
            val holder = Ref.ObjectRef<ArrayList<Any>>()
            holder.element = ArrayList()
            m.getSecondExtension(i, AlarmTimeFilterCallback(holder, f))
            GraphLogger.i(
                "GraphServerAPIAdapter",
                "getPreNotifyItems size: " + holder.element.size
            )
            // The holder only shows the filtered list if AlarmTimeFilterCallback has run by the
            // time getSecondExtension returns.
            callback.invoke(SuccessResult(holder.element))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }
}
