/*
 * Feeds each element of snapshot, in list order, to a DispatchingConsumer built from the observer
 * and the value 1. The invoke argument is never read.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.remote.widget.DispatchingConsumer

class WidgetRefreshAction(
    private val observer: AlarmDateDaoImpl,
    private val snapshot: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(collection: Any?): Any? {
        val dispatcher = DispatchingConsumer(observer, 1)
        snapshot.forEach(dispatcher)
        return kotlin.Unit
    }
}
