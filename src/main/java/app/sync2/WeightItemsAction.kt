/*
 * Fetches second extensions for the given items, lets ListWeightCallback fill a shared holder,
 * logs its size and reports the holder's list as a success result; exceptions become an error
 * result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager
import kotlin.jvm.internal.Ref

class WeightItemsAction(private val client: GraphApiClient, private val items: ArrayList<*>) :
    SyncRequester {
    override fun requestSync(token: String, callback: AsyncResultFunction) {
        val i = items as List<com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem<String?>?>
        val m = GarroVoManager(client.context, token)
        try {
            val holder = Ref.ObjectRef<List<com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem<*>>>()
            // Starts empty so the log and result are valid even if the callback leaves it
            // untouched.
            holder.element = ArrayList()
            m.getSecondExtension(i, ListWeightCallback(holder))
            // ListSizeSupplier reads the holder's current list, so the logged count matches what
            // is sent below.
            GraphLogger.i("GraphServerAPIAdapter", "getWeightItems size: " + ListSizeSupplier(holder).invoke())
            callback.invoke(SuccessResult(holder.element))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }
}
