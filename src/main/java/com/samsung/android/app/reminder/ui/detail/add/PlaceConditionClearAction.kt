package com.samsung.android.app.reminder.ui.detail.add

import androidx.recyclerview.widget.RecyclerView

/**
 * Waits for the scroll AddScrollHelper started to settle, then runs its pending callback once and
 * removes itself.
 */
class PlaceConditionClearAction(private val helper: AddScrollHelper) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        recyclerView.removeOnScrollListener(this)
        val callback = helper.pendingScrollCallback
        if (callback != null) {
            helper.pendingScrollCallback = null
            callback.run()
        }
    }
}
