/*
 * Applies one frame of a QuickAddTransitionAnimator's transition to a view's margin layout params
 * at the given fraction: it blends the margins and sets a clamped width and height.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer
import app.log2.DisplayUtils

class MarginLayoutUpdater(private val transition: QuickAddTransitionAnimator, private val fraction: Float) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // The cast throws ClassCastException if the params are not MarginLayoutParams.
        val marginParams = t as ViewGroup.MarginLayoutParams
        val owner = transition
        val start = owner.startMargins
        val ratio = fraction
        
        // Margins are blended linearly only when both start and end margins exist; for example,
        // bottom 10 to 50 at fraction 0.25 gives 10 + 40 × 0.25 = 20, and toInt drops any
        // fraction.
        if (start != null && owner.endMargins != null) {
            val end = owner.endMargins!!
            marginParams.bottomMargin = start.bottomMargin + ((end.bottomMargin - start.bottomMargin) * ratio).toInt()
            marginParams.topMargin = start.topMargin + ((end.topMargin - start.topMargin) * ratio).toInt()
            marginParams.leftMargin = start.leftMargin + ((end.leftMargin - start.leftMargin) * ratio).toInt()
            marginParams.rightMargin = start.rightMargin + ((end.rightMargin - start.rightMargin) * ratio).toInt()
        }
        
        // The size comes from computeOffset but never falls below 52 dp high or 224 dp wide.
        marginParams.height = Math.max(owner.computeOffset(ratio, true), DisplayUtils.dpToPx(52))
        marginParams.width = Math.max(owner.computeOffset(ratio, false), DisplayUtils.dpToPx(224))
    }
}
