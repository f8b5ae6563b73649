package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the touch area of a small control of the time condition row to the full height of its
 * parent, once the parent has been laid out.
 */
class TouchDelegateRunnable(
    private val holder: TimeConditionViewHolder,
    private val parent: View,
    private val target: View
) : Runnable {
    override fun run() {
        if (!holder.itemView.isAttachedToWindow) return
        val hit = Rect()
        target.getHitRect(hit)
        hit.top = 0
        hit.bottom = parent.height
        parent.touchDelegate = TouchDelegate(hit, target)
    }
}
