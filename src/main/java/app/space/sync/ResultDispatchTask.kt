/*
 * Finishes a reminder operation: refreshes cached entries, starts sync for the affected spaces,
 * reports the uuids and refreshes widgets. Non-repeating uuids are moved in the cache, while
 * repeating-time and repeating-dates uuids are only marked dirty. Sync runs on a new thread when
 * forced and otherwise runs inline with both trailing flags true.
 */
package app.space.sync

import app.alarm.ResultData
import app.model.CacheHolder
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.ui.quickadd.DeferredTask
import widget.WidgetUpdater

class ResultDispatchTask(
    @JvmField val owner: SyncResultCallback,
    @JvmField val request: ResultData,
    @JvmField val nonRepeatUuids: List<String?>,
    @JvmField val repeatTimeUuids: List<String?>,
    @JvmField val repeatDatesUuids: List<String?>,
    @JvmField val spaceIds: List<String?>
) : Runnable {
    override fun run() {
        val selected = request.selected
        // Without a selected entry nothing runs: no cache change, no sync, no callback.
        if (selected == null) return
        val requestTypes = request.requestTypes
        val forced = selected.forced
        val source = selected.source
        val repository = selected.repository
        val uuids = selected.uuids

        val cacheManager = CacheHolder.cacheManager
        cacheManager.moveCache(nonRepeatUuids, true)
        cacheManager.markDirty(repeatTimeUuids)
        cacheManager.markDirty(repeatDatesUuids)
        if (forced) {
            val deferredTask = DeferredTask(
                source,
                1,
                requestTypes,
                spaceIds
            )
            // The thread is started and not joined, so the repository callback below may fire
            // before this sync finishes.
            Thread(deferredTask).start()
        } else {
            source.syncForRequestTypes(requestTypes as Set<RequestType>, spaceIds as List<String>, true, true)
        }
        if (repository != null) {
            repository.onSuccess(ArrayList(uuids))
        }
        // Widgets refresh only when LOCAL, GRAPH or LOCAL_GROUP_SHARE is among the types; CLOUD or
        // GEAR alone skip it.
        if (request.requestTypes.contains(RequestType.LOCAL) || request.requestTypes.contains(
                RequestType.GRAPH
            ) || request.requestTypes.contains(RequestType.LOCAL_GROUP_SHARE)
        ) {
            WidgetUpdater.updateAllWidgets(owner.dataSource.context)
        }
    }
}
