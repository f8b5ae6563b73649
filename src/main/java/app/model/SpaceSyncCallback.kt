/*
 * After a space sync request returns, evicts the returned uuids from the cache, resyncs each group
 * type in ids, and notifies the optional listener.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.RequestCallback
import com.samsung.android.app.reminder.model.repository.SetRequestCallback

class SpaceSyncCallback(
    val ids: Set<Number>,
    val listener: SetRequestCallback?,
    val requestType: RequestType,
    val spaceIdList: List<String>,
    val updatedUuidList: List<String>,
    val store: ReminderRepository
) : RequestCallback {

   override fun onRequestResult(uuidList: List<*>?, type: RequestType, spaceIds: List<*>?) {
       @Suppress("UNCHECKED_CAST")
       val uuidList = uuidList as List<String>
       val spaceIds = spaceIds as List<String>
        CacheHolder.cacheManager.removeCache(uuidList)
        // Each Number is narrowed with toInt before the request.
        for (num in ids) {
            store.requestSyncByGroupType(num.toInt())
        }
        // The listener gets the values given at construction, not the space ids passed to this
        // method.
        listener?.onDataChanged(ids, requestType, spaceIdList, updatedUuidList)
    }
}
