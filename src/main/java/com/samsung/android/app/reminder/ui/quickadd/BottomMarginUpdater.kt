/*
 * Copies the handler view's lastDeltaY, truncated toward zero by toInt, into the bottom margin of
 * the layout params it is given.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class BottomMarginUpdater(val quickAddHandlerView: QuickAddHandlerView?) :
    Consumer<ViewGroup.LayoutParams?> {
    override fun accept(layoutParams: ViewGroup.LayoutParams?) {
        // The params must be non-null MarginLayoutParams and the handler view non-null, or accept
        // throws.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams?
        marginLayoutParams!!.bottomMargin = quickAddHandlerView!!.lastDeltaY.toInt()
    }
}
