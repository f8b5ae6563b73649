/*
 * Maps a completed list of Outlook tasks into sync items with TaskMapperFunction, logs the count,
 * and hands the mapped list to the callback as a success result.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi

class FavoriteListCallback(private val callback: AsyncResultFunction) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSyncToken: String?) {
        val t = result as List<com.samsung.android.app.reminder.data.sync.graph.OutlookTask>
        val list = t.stream().map(TaskMapperFunction()).toList()
        GraphLogger.i("GraphServerAPIAdapter", "getFavoriteList from server size: " + list.size)
        callback.invoke(SuccessResult(list))
    }
}
