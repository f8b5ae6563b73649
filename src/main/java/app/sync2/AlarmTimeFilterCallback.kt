/*
 * Turns a completed callback's list of uuid items into a new list holding one extension value per
 * item, chosen by the flag, and stores it in the shared holder for the caller to read.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import kotlin.jvm.internal.Ref

class AlarmTimeFilterCallback(
    private val holder: Ref.ObjectRef<ArrayList<Any>>,
    private val useAlarmTime: Boolean
) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSynToken: String?) {
        val list = result as List<LocalGraphUuidItem<*>>
        // Items whose chosen extra is null are dropped first, so the !! below cannot fail; e.g.
        // with useAlarmTime true, three items with one null alarmTimeExtra yield two.
        holder.element = ArrayList(list.filter {
            if (useAlarmTime) {
                (it.item as OutlookExtensionReminder2).alarmTimeExtra != null
            } else {
                (it.item as OutlookExtensionReminder2).allDayExtra != null
            }
        }.map {
            // Keeps both uuids and swaps the item for the chosen extra value.
            LocalGraphUuidItem(
                it.reminderUuid,
                it.graphUuid,
                if (useAlarmTime) {
                    (it.item as OutlookExtensionReminder2).alarmTimeExtra!!
                } else {
                    (it.item as OutlookExtensionReminder2).allDayExtra!!
                }
            )
        })
    }
}
