package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Posted on the action container's parent by ContentsEditViewHolder when the container (the
 * emoji button) is shown: after the layout pass, touches across the row's full height beside
 * the button are routed to it through the parent's touch delegate.
 */
class ReminderListCallback(
    private val parent: View,
    private val holder: ContentsEditViewHolder,
    private val target: View
) : Runnable {
    override fun run() {
        if (target.visibility != View.VISIBLE) {
            return
        }
        val hit = Rect()
        target.getHitRect(hit)
        if (hit.isEmpty) {
            return
        }
        // Only the height grows, to the parent's; the width stays the button's own.
        hit.top = 0
        hit.bottom = maxOf(hit.bottom, parent.height)
        parent.touchDelegate = TouchDelegate(hit, target)
    }
}
