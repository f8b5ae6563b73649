/*
 * Stores a clicked row as its key's selected index, then calls notifyDataSetChanged on adapter.
 * The position becomes group-relative by subtracting the previous key's itemCounts entry, so
 * position 4 with a previous count of 3 stores 1.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.widget.AdapterView

class ConditionValueClickListener(
    val popup: AlertPopupWindow,
    val adapter: FeedbackController
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val key = popup.getKeyAt(position)
        var offset = popup.keys?.indexOf(key) ?: 0
        var flattenedPos = position
        if (offset > 0) {
            val prevKey = popup.keys?.get(--offset)
            flattenedPos -= popup.itemCounts[prevKey] ?: 0
        }
        popup.values?.put(key, flattenedPos)
        adapter.notifyDataSetChanged()
    }
}
