/*
 * Builds the pair of arrow images for the full-screen dismiss control and supplies the blinking
 * animation for them. The constructor reads the styled attributes, chooses and inflates one of two
 * layouts, finds both arrows, can force their width, and tints them. Callers then build a looping
 * fade animator for each arrow through the static factory and start it themselves.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss

import app.attrs.CircleDismissStyleable
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.samsung.android.app.reminder.R
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams

class ArrowView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var arrows: ArrayList<ObjectAnimator>? = null

    val firstArrow: ImageView?
    val secondArrow: ImageView?

    init {
        // This default tint stays in place when no attribute set is given or when the color
        // attribute is absent.
        var color = context.getColor(R.color.circle_fab_arrow_color)
        var arrowWidth = 0
        var fromNotificationPanel = false

        attrs?.let {
            // Index 1 is read as a pixel width, index 0 as the tint and index 2 as the layout
            // choice. The typed array is recycled once all three are read.
            var typedArray = resources.obtainAttributes(attrs, CircleDismissStyleable.attrIdsA)
            arrowWidth = typedArray.getDimensionPixelSize(1, 0)
            color = typedArray.getColor(0, color)
            fromNotificationPanel = typedArray.getBoolean(2, false)
            typedArray.recycle()
        }

        val layout = if (fromNotificationPanel) R.layout.full_screen_notification_arrow_view else R.layout.full_screen_dismiss_arrow_view
        View.inflate(context, layout, this)
        // Both lookups return null if the inflated layout lacks the id, so every later use goes
        // through a safe call.
        firstArrow = findViewById(R.id.first_arrow)
        secondArrow = findViewById(R.id.second_arrow)

        // A width of 0 keeps the layout's own width. The cast expects each arrow's parent to be a
        // ConstraintLayout and throws otherwise.
        if (arrowWidth != 0) {
            firstArrow?.let {
                var lp = it.layoutParams as ConstraintLayoutParams
                lp.width = arrowWidth
                it.layoutParams = lp
            }
            secondArrow?.let {
                var lp = it.layoutParams as ConstraintLayoutParams
                lp.width = arrowWidth
                it.layoutParams = lp
            }
        }

        setArrowImageColor(color)
    }

    private fun setArrowImageColor(color: Int) {
        // MULTIPLY scales the image's pixels by the tint, so transparent areas of the arrow stay
        // transparent.
        firstArrow?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        secondArrow?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    companion object {
        @JvmStatic
        fun createAlphaAnimator(imageView: ImageView, reversed: Boolean): ObjectAnimator {
            val objectAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.0f, 0.8f).apply {
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 800
            }

            // A 300 ms delay applies only before the first run. This keeps the reversed arrow's
            // pulse offset from the other one's.
            if (reversed) {
                objectAnimator.startDelay = 300
            }
            return objectAnimator
        }
    }
}
