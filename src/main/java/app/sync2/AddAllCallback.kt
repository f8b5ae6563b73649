/*
 * Appends every item of a completed Graph callback result, cast to a list of uuid items, to the
 * target list it was built with.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem

class AddAllCallback(private val target: ArrayList<Any>) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSynToken: String?) {
        target.addAll((result as List<LocalGraphUuidItem<*>>))
    }
}
