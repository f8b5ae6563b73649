/*
 * Turns a horizontal fling on the popup into a slide off screen. A fling that travels at least 50
 * px, mostly sideways, and faster than the view's minimum fling velocity animates TRANSLATION_X to
 * one screen width in the fling's direction.
 */
package app.alarm2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class GestureSwipeListener(val presenter: AlarmPopupView) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null) {
            val x1 = e1.x.toInt()
            val x2 = event2.x.toInt()
            var y1 = e1.y.toInt()
            var y2 = event2.y.toInt()

            val x_diff = abs(x1 - x2)
            val y_diff = abs(y1 - y2)
            if (x_diff >= 50 && x_diff >= y_diff) {
                val minFlingVelocity = this.presenter.minFlingVelocity
                if (this.presenter.isHorizontalSwipe && abs(velocityX.toDouble()) > minFlingVelocity.toDouble()) {
                    // A negative velocity means leftward, so the target is minus the screen width.
                    val toValue = if (velocityX < 0.0f) (-AlarmPopupView.getScreenWidth(this.presenter)).toFloat() else AlarmPopupView.getScreenWidth(this.presenter).toFloat()

                    this.presenter.animateTranslation(toValue, View.TRANSLATION_X)
                }
            }
        }
        // Returning false leaves the fling unconsumed even when the slide starts.
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
