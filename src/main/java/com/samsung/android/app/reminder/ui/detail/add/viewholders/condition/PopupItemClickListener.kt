/*
 * Turns a clicked row into an index within its key's group, subtracting the previous key's
 * itemCounts entry when the key is not the first, and passes that index to the popup's listener if
 * one is set.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.widget.AdapterView

class PopupItemClickListener(val popup: AlertPopupWindow) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val key = popup.getKeyAt(position)
        var offset = popup.keys?.indexOf(key) ?: 0
        var flattenedPos = position
        if (offset > 0) {
            val prevKey = popup.keys?.get(--offset)
            flattenedPos -= popup.itemCounts[prevKey] ?: 0
        }
        popup.listener?.onItemSelected(flattenedPos)
    }
}
