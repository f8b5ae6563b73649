/*
 * Keeps only the uuid items whose reminder extension has a time notify type and stores them, with
 * that type as their item, in a new list in the shared holder.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import kotlin.jvm.internal.Ref

class TimeNotifyFilterCallback(private val holder: Ref.ObjectRef<Any?>) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSynToken: String?) {
        val list = result as List<LocalGraphUuidItem<*>>
        // The filter runs first, so the !! in the map cannot fail; e.g. four items with two null
        // types yield a list of two.
        holder.element = ArrayList(list.filter {
            (it.item as OutlookExtensionReminder2).timeNotifyType != null
        }.map {
            LocalGraphUuidItem(
                it.reminderUuid,
                it.graphUuid,
                (it.item as OutlookExtensionReminder2).timeNotifyType!!
            )
        })
    }
}
