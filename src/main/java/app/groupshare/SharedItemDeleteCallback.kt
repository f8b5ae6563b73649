/*
 * Handles the server's reply to a shared item deletion. On success, the returned items become a
 * list of non-empty ID strings. That list goes with a SharedItemUuidCallback to a CategoryLoadTask
 * on the GroupShareDataSource's disk IO executor. A failed status stops the service, and an empty
 * success list sends result message 8 with the request code and extras.
 */
package app.groupshare

import android.os.Bundle
import app.space.sync.CategoryLoadTask
import app.space.sync.GroupShareDataSource
import app.log2.AppLogger
import repositories.RepositoryProvider
import app.model.SyncRepository
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult
import java.util.stream.Collectors

class SharedItemDeleteCallback(
    private val service: GroupShareService,
    private val requestCode: Int,
    private val extras: Bundle
) : ShareApi.ShareBaseResultCallback<ItemListResult> {
    override fun onResult(result: ItemListResult) {
        val status = result.status
        // Any status code other than 1 counts as failure: the service stops with the status
        // message and nothing is deleted locally.
        if (status.code != 1) {
            service.stopWithMessage("MSG_REQUEST_SHARED_ITEM_DELETION requestSharedItemDeletion fail:" + status.message)
            return
        }
        val resultList = result.successList
        if (!resultList.isEmpty()) {
            AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION requestSharedItemDeletion resultList.size():" + resultList.size)
            val taskManager: TaskMarker = RepositoryProvider.provideSyncRepository(
                service.applicationContext
            )
            val callback: ListenerMarker = RepositoryProvider.provideListenerMarker(
                service.applicationContext
            )
            // SharedItemIdFunction turns each item into its ID and empty IDs are dropped, so items
            // with IDs "a", "" and "b" give ["a", "b"].
            val list: List<String> = resultList.stream()
                .map { SharedItemIdFunction().apply(it) as String }
                .filter(
                    java.util.function.Predicate { obj: String ->
                        obj.isNotEmpty()
                    })
                .collect(Collectors.toList())
            // the deletion runs on the data source's background executor
            val dataSource = (taskManager as SyncRepository).settings as GroupShareDataSource
            val task = CategoryLoadTask(
                dataSource,
                list,
                SharedItemUuidCallback(
                    callback,
                    service,
                    requestCode,
                    extras
                )
            )
            dataSource.executor.diskIO.execute(task)
        } else {
            AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION resultList size error")
            service.sendResultMessage(
                8,
                requestCode,
                extras
            )
        }
    }
}
