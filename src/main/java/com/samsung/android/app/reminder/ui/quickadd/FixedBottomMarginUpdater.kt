/*
 * Sets the bottom margin of the given layout params to the handler view's baseHeight, a fixed
 * value rather than the lastDeltaY used by BottomMarginUpdater.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class FixedBottomMarginUpdater(val quickAddHandlerView: QuickAddHandlerView?) :
    Consumer<ViewGroup.LayoutParams?> {
    override fun accept(layoutParams: ViewGroup.LayoutParams?) {
        // The same preconditions apply: non-null MarginLayoutParams and a non-null handler view.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams?
        marginLayoutParams!!.bottomMargin = quickAddHandlerView!!.baseHeight
    }
}
