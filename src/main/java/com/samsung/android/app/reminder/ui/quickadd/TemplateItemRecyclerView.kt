/*
 * Shows and hides a RecyclerView with paired slide and fade animations. The displayed flag makes a
 * repeated show or hide a no-op. runPendingActions drains the queued actions. It also sets an
 * accessibility description and a fading edge sized to its height.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView

class TemplateItemRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var displayed = false
    var animating = false
    val pendingActions = ArrayList<AnimationRunnableHolder>()

    fun animateIn(holder: SetVisibilityAction) {
        if (!displayed) {
            displayed = true
            // Slides 25 px to its rest position over 400 ms while fading in over 200 ms; the
            // listener is on the slide, so it fires after the longer animation.
            val animator = ObjectAnimator.ofFloat(this, "translationY", *floatArrayOf(25.0f, 0.0f))
            animator.duration = 400L
            animator.interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            animator.addListener(ShowTemplateAnimatorListener(this, holder))
            
            val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", *floatArrayOf(0.0f, 1.0f))
            alphaAnimator.duration = 200L
            alphaAnimator.interpolator = PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
            
            animator.start()
            alphaAnimator.start()
            displayed = true
        }
    }

    fun animateOut(holder: ConsumerAdapter) {
        // Hiding an already hidden view only drops the queued actions; the holder is never passed
        // on.
        if (!displayed) {
            pendingActions.clear()
            return
        }
        val animator = ObjectAnimator.ofFloat(this, "translationY", *floatArrayOf(0.0f, 25.0f))
        animator.duration = 400L
        animator.interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
        
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", *floatArrayOf(1.0f, 0.0f))
        alphaAnimator.duration = 200L
        alphaAnimator.interpolator = PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
        // Here the listener is on the 200 ms fade, so it fires about halfway through the slide.
        alphaAnimator.addListener(HideTemplateAnimatorListener(this, holder))
        
        animator.start()
        alphaAnimator.start()
        displayed = false
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.contentDescription = context?.getString(2131953075)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0) {
            // For example, a height of 200 px gives a 26 px fading edge.
            val fadeLength = (h.toDouble() * 0.13).toInt()
            setFadingEdgeLength(fadeLength)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        // Runs everything at once when the last pending action is a bind, otherwise only the oldest one.
        @JvmStatic
        fun runPendingActions(view: TemplateItemRecyclerView) {
            val actions = view.pendingActions
            if (actions.isNotEmpty()) {
                if (actions.last().isBind) {
                    // Only the last runnable runs; the earlier entries are cleared without
                    // running.
                    actions.last().runnable.run()
                    actions.clear()
                } else {
                    // Otherwise one entry runs per call, oldest first.
                    actions.removeAt(0).runnable.run()
                }
            }
        }
    }
}
