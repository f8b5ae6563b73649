/*
 * Receives fetched items and keeps only those whose OutlookExtensionReminder2 carries a
 * listWeight. It stores them in resultHolder with that weight as the item, keeping both ids.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import kotlin.jvm.internal.Ref

class ListWeightCallback(
    val resultHolder: Ref.ObjectRef<List<LocalGraphUuidItem<*>>>
) : GraphPrivateApi.Callback<Any?> {

    override fun completed(value: Any?, tag: String?) {
        @Suppress("UNCHECKED_CAST")
        val items = (value as List<LocalGraphUuidItem<*>>)

        // An entry whose item is not an OutlookExtensionReminder2 throws ClassCastException here.
        // Example: weights 5, null and 7 leave two entries.
        val valid = items.filter { entry ->
            (entry.item as OutlookExtensionReminder2).listWeight != null
        }

        resultHolder.element = valid.map { entry ->
            LocalGraphUuidItem(
                entry.reminderUuid,
                entry.graphUuid,
                (entry.item as OutlookExtensionReminder2).listWeight!!
            )
        }.toMutableList()
    }
}
