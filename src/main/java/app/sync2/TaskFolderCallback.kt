/*
 * Maps completed task folders to sync items, saves the delta token as the folder sync token,
 * clears loading, then reports success.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi

class TaskFolderCallback(
    private val client: GraphApiClient,
    private val callback: AsyncResultFunction
) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(p0: Any?, p1: String?) {
        val resultList = p0 as List<com.samsung.android.app.reminder.data.sync.graph.TaskFolder>
        val folderList = resultList.stream().map(FolderMapperFunction()).toList()
        // Stored before the callback runs, so its caller sees the client already updated.
        client.folderSyncToken = p1
        client.loading = false
        callback.invoke(SuccessResult(folderList))
    }
}
