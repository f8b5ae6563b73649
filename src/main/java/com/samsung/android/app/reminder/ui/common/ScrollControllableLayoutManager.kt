package com.samsung.android.app.reminder.ui.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControllableLayoutManager(context: Context?, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {
    /**
     * Starts false, so the list cannot scroll until a caller turns this on.
     */
    @JvmField
    var scrollEnabled = false

    // Scrolling is only allowed while it is enabled here and the base layout manager allows it.
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
