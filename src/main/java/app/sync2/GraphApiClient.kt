/*
 * Holds the context and the sync state that callbacks update, and runs one requester per execute
 * call after getting a token silently.
 */
package app.sync2

import android.content.Context
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import java.util.concurrent.atomic.AtomicReference

class GraphApiClient(val context: Context) {
    /**
     * Set by TaskFolderCallback from the delta token of a folder fetch.
     */
    var folderSyncToken: String? = null
    /**
     * syncToken is set by TaskListMapper from the delta token of a task list.
     */
    @JvmField
    var syncToken: String? = null
    @JvmField
    var nextLink: String? = null
    @JvmField
    var hasMore = false
    /**
     * busy and loading are cleared by TaskListMapper and TaskFolderCallback when their results
     * arrive.
     */
    var busy = false
    var loading = false
    fun execute(token: String, requester: SyncRequester): Any? {
        val error = AtomicReference<Exception>()
        val result = AtomicReference<Any>()
        // The callback fills result or error before acquireTokenSilently returns
        AuthHelper.getInstance(context).acquireTokenSilently(
            AuthResultCallback(requester, result, error, token)
        )
        // An error wins over any result: it is rethrown to the caller of execute.
        error.get()?.let { throw it }
        return result.get()
    }
}
