/*
 * Detects a quick upward fling and passes its speed to the handler view so that the view expands.
 * Every callback returns false, so it never consumes touch events.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.GestureDetector
import android.view.MotionEvent
import app.log2.DisplayUtils

internal class QuickAddFlingListener(private val host: HandlerViewHolder) :
    GestureDetector.OnGestureListener {
    /**
     * The distance threshold is 48 dp converted to pixels, so it scales with screen density.
     */
    private val minFlingDistance = DisplayUtils.dpToPx(48)
    /**
     * Compared against GestureDetector's velocity, which is in pixels per second.
     */
    private val minFlingVelocity = 200

    override fun onDown(e: MotionEvent) = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A fast upward fling expands the handler view
        if (e1 != null && e1.rawY - e2.rawY > minFlingDistance && kotlin.math.abs(velocityY) > minFlingVelocity) {
            // The speed is in pixels per millisecond: a 300 px upward fling over 150 ms gives 2.0.
            val speed = (e1.rawY - e2.rawY) / (e2.eventTime - e1.eventTime)
            host.handlerView.handleExpandExceeded(speed)
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) = Unit

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
        false

    override fun onShowPress(e: MotionEvent) = Unit

    override fun onSingleTapUp(e: MotionEvent) = false
}
