/*
 * Handles a remove request's result: the returned uuids leave the shared cache, a new thread runs
 * SyncRetryTask with the type and space ids, then the uuids join pendingSyncIds.
 */
package app.model

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.RequestCallback

class AsyncRemoveCallback(
    val pendingSyncIds: ArrayList<String>,
    val store: ReminderRepository
) : RequestCallback {

    override fun onRequestResult(uuidList: List<*>?, type: RequestType, spaceIdList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        val spaceIdList = spaceIdList as List<String>
        CacheHolder.cacheManager.removeCache(uuidList)
        Thread(SyncRetryTask(store, type, spaceIdList)).start()
        pendingSyncIds.addAll(uuidList)
    }
}
