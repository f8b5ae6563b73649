/*
 * Fetches one favorite list by listId, and the result reaches the function through
 * FavoriteListCallback. Only an exception thrown by getFavoriteList itself becomes an ErrorResult
 * here.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GarroVoManager

class FavoriteListFetcher(
    val adapter: GraphApiClient,
    val listId: String
) : SyncRequester {
    override fun requestSync(accessToken: String, callback: AsyncResultFunction) {
        val api = GarroVoManager(adapter.context, accessToken)
        try {
            api.getFavoriteList(listId, FavoriteListCallback(callback))
        } catch (e: Exception) {
            callback.invoke(ErrorResult(e))
        }
    }
}
