package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class FixedBottomMarginUpdater(val quickAddHandlerView: QuickAddHandlerView?) :
    Consumer<ViewGroup.MarginLayoutParams?> {
    override fun accept(marginLayoutParams: ViewGroup.MarginLayoutParams?) {
        // Bottom margin is pinned to the handler's base height, whatever it was dragged to.
        marginLayoutParams!!.bottomMargin = quickAddHandlerView!!.baseHeight
    }
}
