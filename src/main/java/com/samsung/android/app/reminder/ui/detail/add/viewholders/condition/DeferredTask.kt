/*
 * Runnable that finishes one of two jobs later, chosen by kind. target must be a
 * QuickAddCategoryViewHolder when kind is 0 and an AutoPredictionController otherwise, or the cast
 * throws.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.ui.predict.AutoPredictionController
import reminder.list2.ListItem2

class DeferredTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // kind 0 reports the height of the selected category row, any other kind reruns the prediction watcher
        if (kind == 0) {
            val holder = target as QuickAddCategoryViewHolder
            val parent = holder.hostHolder
            parent?.let {
                var height = 0
                val list = holder.recyclerView
                val lm = list?.layoutManager
                val targetId = holder.spaceId
                if (lm != null && targetId != null) {
                    val adapter = holder.adapter
                    // If no item has the target spaceId, index stays 0 and the first row is
                    // measured.
                    var index = 0
                    val items = adapter?.items
                    if (items != null) {
                        for (i in items.indices) {
                            if ((items[i] as ListItem2).spaceId == targetId) {
                                index = i
                                break
                            }
                        }
                    }
                    // A row that is not laid out gives no view, so 0 is reported; every item must
                    // be a ListItem2 for the search cast to work.
                    val child = lm.findViewByPosition(index)
                    if (child != null) {
                        val h = child.height
                        if (h >= 0) {
                            height = h
                        }
                    }
                }
                // Height 0 is also reported when there is no layout manager or no spaceId.
                parent.host.addViewCallback.setListHeight(height)
            }
        } else {
            (target as AutoPredictionController).inputWatcher.run()
        }
    }
}
