/*
 * Handles an add request's result: the returned uuids leave the shared cache, a SyncRequestTask
 * starts on a new thread, and the uuids join pendingSyncIds.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.RequestCallback

class AsyncAddCallback(
    val pendingSyncIds: ArrayList<String>,
    val store: ReminderRepository
) : RequestCallback {

    override fun onRequestResult(uuidList: List<*>?, type: RequestType, spaceIdList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        // A null list makes either cast throw before any step runs.
        val spaceIdList = spaceIdList as List<String>
        CacheHolder.cacheManager.removeCache(uuidList)
        Thread(SyncRequestTask(store, type, spaceIdList)).start()
        pendingSyncIds.addAll(uuidList)
    }
}
