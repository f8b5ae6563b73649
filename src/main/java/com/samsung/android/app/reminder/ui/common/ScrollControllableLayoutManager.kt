package com.samsung.android.app.reminder.ui.common

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControllableLayoutManager(orientation: Int) :
    LinearLayoutManager(orientation) {
    /**
     * Starts false, so the list cannot scroll until a caller turns this on.
     */
    @JvmField
    var scrollEnabled = false

    // Scrolling is only allowed while it is enabled here and the base layout manager allows it.
    override fun e(): Boolean {
        return scrollEnabled && super.e()
    }
}
