/*
 * Replaces the holder's list with the callback's uuid items, each item's checklist turned into
 * check contents by GraphMapper while both uuids stay as they were.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphMapper
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import kotlin.jvm.internal.Ref

class LocalItemMapCallback(private val holder: Ref.ObjectRef<List<LocalGraphUuidItem<*>>>) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSynToken: String?) {
        // Every entry's item must be a list of checklist items or the cast fails; an empty result
        // leaves an empty list in the holder.
        holder.element =
            (result as List<LocalGraphUuidItem<*>>).map {
                LocalGraphUuidItem(
                    it.reminderUuid,
                    it.graphUuid,
                    GraphMapper.mapToCheckContents(it.item as List<com.samsung.android.app.reminder.data.sync.graph.OutlookTaskCheckListItem>)
                )
            }.toMutableList()
    }
}
