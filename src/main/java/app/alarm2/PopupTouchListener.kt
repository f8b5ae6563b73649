/*
 * Turns touches on the popup buttons into clicks or window drags. Each event goes first to the
 * popup's gestureDetector, and a recognized gesture is dispatched to AlarmPopupView.onButtonClick.
 * Otherwise the touch drags the window through the shared windowLayoutParams, and applyDragAlpha
 * fades the window or starts the exit animation. Release or an outside touch restores opacity and
 * the default position.
 */
package app.alarm2

import android.view.MotionEvent
import android.view.View
import app.log2.AppLogger

class PopupTouchListener(val popupView: AlarmPopupView) : View.OnTouchListener {

    /**
     * Alpha is 1 - distance/layoutSize while the distance lies strictly between 0 and layoutSize.
     * Example: width 1080 and |x| 324 give alpha 0.7. Past 0.4 of the size for horizontal swipes,
     * or 0.6 for vertical, the exit animation starts instead, toward the side of x's sign.
     */
    fun applyDragAlpha(layoutSize: Float, distance: Float) {
        var computed = 1.0f
        if (distance > 0f && distance < layoutSize) {
            val fraction = distance / layoutSize
            val threshold = if (popupView.isHorizontalSwipe) 0.4f else 0.6f
            if (fraction > threshold) {
                if (popupView.isHorizontalSwipe) {
                    val target = if (popupView.windowLayoutParams.x < 0)
                        -AlarmPopupView.getScreenWidth(popupView).toFloat()
                    else
                        AlarmPopupView.getScreenWidth(popupView).toFloat()
                    popupView.animateTranslation(target, View.TRANSLATION_X)
                } else if (popupView.isVerticalSwipe) {
                    popupView.animateTranslation(0f, View.TRANSLATION_Y)
                }
                return
            }
            computed = 1.0f - fraction
        }
        popupView.popupLayout?.alpha = computed
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AppLogger.logInfo("AlarmPopupView", "onTouch $event")
        val wm = popupView.windowManager

        // A gesture recognized by the detector is handled as a click on the touched view
        if (popupView.gestureDetector?.onTouchEvent(event) == true) {
            AlarmPopupView.onButtonClick(popupView, v)
            return false
        }

        // During an animation, events are consumed unless the popup has already faded to alpha 0.
        if (popupView.isAnimating) {
            AppLogger.logInfo("AlarmPopupView", "Animation is running...")
            return if (popupView.popupLayout!!.alpha == 0f) {
                AppLogger.logInfo("AlarmPopupView", "Animation is running and alpha is 0f")
                false
            } else {
                true
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                popupView.touchDownRawX = event.rawX
                popupView.touchDownRawY = event.rawY
                popupView.windowStartX = popupView.windowLayoutParams.x.toFloat()
                popupView.windowStartY = popupView.windowLayoutParams.y.toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are truncated to whole pixels and measured in screen coordinates, so
                // moving the window does not skew them.
                val dx = (event.rawX - popupView.touchDownRawX).toInt()
                val dy = (event.rawY - popupView.touchDownRawY).toInt()

                // The axis is locked once per gesture: horizontal if |dx| > |dy|, vertical only
                // for a more vertical upward move. Example: dx 5, dy -20 locks vertical; downward
                // or tied moves lock nothing.
                if (!popupView.isVerticalSwipe && !popupView.isHorizontalSwipe) {
                    if (dx.let { Math.abs(it.toDouble()) } > dy.let { Math.abs(it.toDouble()) }) {
                        popupView.isHorizontalSwipe = true
                    } else if (dy < 0 && dx.let { Math.abs(it.toDouble()) } < dy.let { Math.abs(it.toDouble()) }) {
                        popupView.isVerticalSwipe = true
                    }
                }

                val layout = popupView.popupLayout
                if (layout != null) {
                    if (popupView.isHorizontalSwipe) {
                        // Horizontal drag
                        popupView.windowLayoutParams.x = (popupView.windowStartX + dx).toInt()
                        val screenWidth = AlarmPopupView.getScreenWidth(popupView)
                        val absX = Math.abs(popupView.windowLayoutParams.x.toFloat())
                        applyDragAlpha(screenWidth.toFloat(), absX)
                    } else if (popupView.isVerticalSwipe && dy < 0) {
                        // Vertical drag (upwards only)
                        popupView.windowLayoutParams.y = (popupView.windowStartY + dy).toInt()
                        val viewHeight = layout.height.toFloat()
                        val absY = Math.abs(dy.toFloat())
                        applyDragAlpha(viewHeight, absY)
                    }
                }
                popupView.popupLayout?.let { wm.updateViewLayout(it, popupView.windowLayoutParams) }
            }
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_UP -> {
                // Clearing the axis and calling updateWindowPosition cancel a drag that stopped
                // short of the threshold.
                popupView.isVerticalSwipe = false
                popupView.isHorizontalSwipe = false
                popupView.popupLayout?.alpha = 1.0f
                popupView.updateWindowPosition()
                popupView.popupLayout?.let { wm.updateViewLayout(it, popupView.windowLayoutParams) }
            }
        }
        // Returning false leaves the button's own touch handling in effect.
        return false
    }
}
