/*
 * Applies one step of a morph between frameView and contentView per call. Each step blends the
 * active background's corner radii, updates margins through LayoutParamsUtils and pins the frame
 * to the content's position. Callers fill in views, backgrounds, radii and offsets, and set
 * started before feeding fractions; while started is false, both updates and finishAnimation do
 * nothing. finishAnimation restores radii, alpha and layouts, and reset clears the state before
 * the callback runs.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.AnimatorSet
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.keyguard.ViewVisibility
import app.util4.BooleanLog
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import kotlin.math.abs

class QuickAddTransitionAnimator {

    lateinit var frameView: View
    lateinit var toolbarView: View
    lateinit var contentView: View

    var startBackground: GradientDrawable? = null
    var endBackground: GradientDrawable? = null

    var startMargins: ViewGroup.MarginLayoutParams? = null
    var endMargins: ViewGroup.MarginLayoutParams? = null

    /**
     * Eight floats: an x and a y radius for each corner, in GradientDrawable's order of top-left,
     * top-right, bottom-right, bottom-left.
     */
    var startRadii = FloatArray(8)
    var endRadii = FloatArray(8)

    var startOffsetX = 0
    var endOffsetX = 0

    var paddingBottom = 0
    var endPaddingBottom = 0

    var reversed = false
    var started = false


    var animatorSet = AnimatorSet()
    /**
     * Fractions above 1 are clamped to 1, and each radius is blended linearly; for example, start
     * 0 and end 24 at 0.5 gives 12. A reversed run reshapes the start background; otherwise the
     * end one is reshaped.
     */
    fun updateAnimationProgress(fraction: Float) {
        if(!started){
            return
        } else {
            val correctFraction = if(fraction > 1f) 1f else fraction
            val newRadii = FloatArray(8)
            for (i in 0 until 8) {
                val start = startRadii[i]
                newRadii[i] =  start + (endRadii[i] - start) * correctFraction
            }
            if (reversed) {
                startBackground?.setCornerRadii(newRadii)
            } else {
                endBackground?.setCornerRadii(newRadii)
            }

            LayoutParamsUtils.applyMarginParams(frameView, MarginLayoutUpdater(this, correctFraction))
            LayoutParamsUtils.applyMarginParams(contentView, MarginLayoutUpdater(this, correctFraction))
            frameView.x = contentView.x
            frameView.y = contentView.y

            // Only a reversed run changes the frame's bottom padding, growing it toward 90% of
            // paddingBottom. For example, 40 at fraction 0.5 gives 18.
            if (reversed) {
                frameView.setPadding(
                    frameView.paddingLeft,
                    frameView.paddingTop,
                    frameView.paddingRight,
                    (correctFraction * paddingBottom * 0.9).toInt()
                )
            }

            ViewVisibility.setVisibleOrGone(frameView, true)
            ViewVisibility.setVisibleOrGone(contentView, true)
            frameView.invalidate()
        }
    }
    /**
     * Both branches work out to offsetX + pb * fraction, truncated toward zero; for example,
     * offset 10 and pb -20 at 0.25 gives 5. isFinal picks the start pair; otherwise the end pair
     * is used.
     */
    fun computeOffset(fraction: Float, isFinal: Boolean): Int {
        val offsetX = if (isFinal) startOffsetX else endOffsetX
        val pb = if (isFinal) paddingBottom else endPaddingBottom

        return if (pb < 0) {
            (offsetX - abs(pb) * fraction).toInt()
        } else {
            (pb * fraction + offsetX).toInt()
        }
    }



    /**
     * Every descendant of the frame (when reversed) or of the content view gets alpha 1, and the
     * full start and end radii are restored. reset runs before the callback, so the callback sees
     * cleared state.
     */
    fun finishAnimation(callback: Function0<Any?>) {
        BooleanLog.logBoolean("onAnimationEnd, ", "QuickAddTransitionAnimator", started)
        if(!started){
            return
        }
        startBackground?.cornerRadii = startRadii
        endBackground?.cornerRadii = endRadii
        val allViews = collectDescendantViews(if (reversed) frameView else contentView)
        for (view in allViews) {
            view.alpha = 1.0f
        }
        resetViewLayouts()
        reset()
        callback.invoke()
    }
    /**
     * Leaves started false and reversed true, so the next run must set both again before progress
     * updates take effect.
     */
    fun reset() {
        startBackground = null
        endBackground = null
        startMargins = null
        endMargins = null
        startRadii = FloatArray(8)
        endRadii = FloatArray(8)
        startOffsetX = 0
        endOffsetX = 0
        paddingBottom = 0
        endPaddingBottom = 0
        started = false
        reversed = true
        animatorSet.cancel()
        animatorSet = AnimatorSet()

    }
    /**
     * Hides the frame and toolbar, shows the content, and gives all three match-parent width and
     * wrap-content height.
     */
    fun resetViewLayouts() {
        ViewVisibility.setVisibleOrGone(frameView, false)
        frameView.layoutParams.width = MATCH_PARENT
        frameView.layoutParams.height = WRAP_CONTENT
        ViewVisibility.setVisibleOrGone(toolbarView, false)
        toolbarView.layoutParams.width = MATCH_PARENT
        toolbarView.layoutParams.height = WRAP_CONTENT
        ViewVisibility.setVisibleOrGone(contentView, true)
        contentView.layoutParams.width = MATCH_PARENT
        contentView.layoutParams.height = WRAP_CONTENT

    }

    companion object {



        /**
         * Only a LayerDrawable is searched, and the first GradientDrawable layer by index is
         * returned. A GradientDrawable passed in directly, or any other type, gives null.
         */
        fun findGradientDrawable(drawable: Drawable?): GradientDrawable? {
            return when (drawable) {
                is LayerDrawable -> {
                    for (i in 0 until drawable.numberOfLayers) {
                        if (drawable.getDrawable(i) is GradientDrawable) {
                            return drawable.getDrawable(i) as GradientDrawable
                        }
                    }
                    null
                }
                else -> null
            }
        }
        /**
         * GradientDrawable reports null per-corner radii when only a single radius is set, so that
         * radius is repeated for all eight entries.
         */
        fun resolveCornerRadii(drawable: GradientDrawable): FloatArray {
            return drawable.cornerRadii ?: floatArrayOf(
                drawable.cornerRadius, drawable.cornerRadius, drawable.cornerRadius, drawable.cornerRadius,
                drawable.cornerRadius, drawable.cornerRadius, drawable.cornerRadius, drawable.cornerRadius
            )
        }
        /**
         * Walks depth-first, parent before children, and leaves out the view itself. For example,
         * a root holding A (which holds A1) and B gives [A, A1, B].
         */
        fun collectDescendantViews(view: View): List<View> {
            val collected = mutableListOf<View>()
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    collected.add(child)
                    collected.addAll(collectDescendantViews(child))
                }
            }
            return collected.toList()
        }
    }
}
