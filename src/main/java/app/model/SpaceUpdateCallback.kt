/*
 * After a space update request returns, evicts the returned uuids from the cache, resyncs that
 * request type for the returned space ids, and passes the uuids to the optional callback.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import com.samsung.android.app.reminder.model.repository.RequestCallback

class SpaceUpdateCallback(
    val store: ReminderRepository,
    val callback: ListSuccessCallback?
) : RequestCallback {

    override fun onRequestResult(
        uuidList: List<*>?,
        requestType: RequestType,
        spaceIdList: List<*>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        val spaceIdList = spaceIdList as List<String>
        CacheHolder.cacheManager.removeCache(uuidList)
        // The set holds only the one type received here.
        store.syncForRequestTypes(setOf(requestType), spaceIdList, false, false)
        callback?.onSuccess(uuidList)
    }
}
