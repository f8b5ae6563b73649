/*
 * Starts the quick-add morph between the sheet frame and the editor area, at most once while the
 * animator's started flag is set. It copies both views' backgrounds, sizes with margins, and
 * corner radii into the host's QuickAddTransitionAnimator, and sets the starting alphas. It then
 * plays a set of alpha animations together. Every descendant of one view fades out, and a delayed
 * fade on the other view carries a TemplateTransitionListener.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import com.samsung.android.app.reminder.ui.utils.createObjectAnimator
import app.log2.Logger2 as AppLog

class QuickAddTransitionRunnable(
    private val host: QuickAddBottomSheetFragment,
    private val show: Boolean,
) : Runnable {

    override fun run() {
        // If the host has no animator, there is nothing to run.
        val animator = host.transitionAnimator ?: return
        val editorArea = host.editorAreaContainer
        host.isVoiceMode()
        val showParam = show
        val startAction = AnimationStartAction(host, showParam)
        val toolbar = animator.toolbarView
        val content = animator.contentView
        val bgFrame = animator.frameView
        AppLog.d(
            "QuickAddTransitionAnimator",
            "onAnimationStart, show:$showParam running:${animator.started}"
        )
        // The started flag blocks re-entry: a second run while started returns before changing any
        // state.
        if (animator.started) return
        animator.started = true
        // reversed takes the show value, so showing uses the reversed timings below.
        animator.reversed = showParam
        startAction.invoke()
        // This cast throws if the frame background is not a GradientDrawable.
        val frameBackground = bgFrame.background as GradientDrawable
        animator.startBackground = frameBackground
        val contentBackground =
            QuickAddTransitionAnimator.findGradientDrawable(editorArea.background)
        animator.endBackground = contentBackground
        // Missing margin params fall back to zero margins. The new params object holds the size
        // and margins as they are now, so later layout changes do not alter the start state.
        val startMargins =
            bgFrame.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(0, 0)
        val startParams =
            ViewGroup.MarginLayoutParams(
                bgFrame.width, bgFrame.height
            )
        startParams.setMargins(
            startMargins.leftMargin,
            startMargins.topMargin,
            startMargins.rightMargin,
            startMargins.bottomMargin
        )
        animator.startMargins = startParams
        val endMargins =
            editorArea.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(0, 0)
        val endParams =
            ViewGroup.MarginLayoutParams(
                editorArea.width, editorArea.height
            )
        endParams.setMargins(
            endMargins.leftMargin,
            endMargins.topMargin,
            endMargins.rightMargin,
            endMargins.bottomMargin
        )
        animator.endMargins = endParams
        // Content is measured at its exact current width with unbounded height, so measuredHeight
        // reflects all of its content.
        content.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(content.width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
        )
        val bgDrawable = bgFrame.background
        // Radii come from a GradientDrawable found inside a LayerDrawable, or from the drawable
        // itself. They default to eight zeros for any other drawable or when none is found.
        if (bgDrawable is LayerDrawable)
            run {
                val gradientDrawable = QuickAddTransitionAnimator.findGradientDrawable(bgDrawable)
                animator.startRadii = if (gradientDrawable != null) {
                    QuickAddTransitionAnimator.resolveCornerRadii(gradientDrawable)
                } else {
                    FloatArray(8) { 0.0f }
                }
            } else if (bgDrawable is GradientDrawable) {
                animator.startRadii = QuickAddTransitionAnimator.resolveCornerRadii(bgDrawable)
            } else {
                animator.startRadii = FloatArray(8) { 0.0f }
            }
        val editorBg = editorArea.background
        if (editorBg is LayerDrawable) {
            animator.endRadii = QuickAddTransitionAnimator.findGradientDrawable(editorBg)
                ?.let { QuickAddTransitionAnimator.resolveCornerRadii(it) }
                ?: FloatArray(8) { 0.0f }
        } else if (editorBg is GradientDrawable) {
            animator.endRadii = QuickAddTransitionAnimator.resolveCornerRadii(editorBg)
        } else {
            animator.endRadii = FloatArray(8) { 0.0f }
        }
        val toolbarLayoutParams = toolbar.layoutParams
        animator.startOffsetX = toolbarLayoutParams.height
        val toolbarWidthParams = toolbar.layoutParams
        animator.endOffsetX = toolbarWidthParams.width
        // For example, a measured height of 400 and a startOffsetX of 100 give paddingBottom 300.
        animator.paddingBottom = editorArea.measuredHeight - animator.startOffsetX
        animator.endPaddingBottom = editorArea.measuredWidth - animator.endOffsetX
        // Showing starts with the content hidden and the frame opaque; hiding starts the other way
        // round.
        if (showParam) {
            content.alpha = 0.0f
            bgFrame.alpha = 1.0f
        } else {
            content.alpha = 1.0f
            bgFrame.alpha = 0.0f
        }
        animator.animatorSet = AnimatorSet()
        val reversed = animator.reversed
        // When reversed, the toolbar's descendants fade out; otherwise the content's descendants
        // do.
        val targetView = if (reversed) toolbar else content
        val allViews = QuickAddTransitionAnimator.collectDescendantViews(targetView)
        val animators = mutableListOf<Animator>()
        for (view in allViews) {
            val alphaProp = View.ALPHA
            // Reversed fades last 50 ms with a linear curve; otherwise they last 225 ms on a
            // (0.33, 1, 0.68, 1) path curve.
            val startDuration = if (animator.reversed) 50L else 225L
            val interpolator = if (animator.reversed) {
                LinearInterpolator()
            } else {
                PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
            }
            animators.add(createObjectAnimator(view, alphaProp, 1.0f, 0.0f, startDuration, interpolator))
        }
        val reversedNow = animator.reversed
        val crossFadeTarget = if (reversedNow) content else toolbar
        val endInterpolator =
            if (reversedNow) LinearInterpolator() else PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
        // When reversed, content rises from 0 to 1 over 225 ms, linearly. When not reversed, the
        // toolbar's alpha jumps to 0.3 with a 0 ms duration. Both start after the 225 ms delay set
        // below, which equals the longest fade.
        val crossFadeDuration = if (reversedNow) 225L else 0L
        val crossFadeTo = if (reversedNow) 1.0f else 0.3f
        val endAlphaAnim =
            createObjectAnimator(crossFadeTarget, View.ALPHA, 0.0f, crossFadeTo, crossFadeDuration, endInterpolator)
        endAlphaAnim.startDelay = 225L
        endAlphaAnim.addListener(
            TemplateTransitionListener(
                animator
            )
        )
        animators.add(endAlphaAnim)
        // A fresh AnimatorSet starts every animator at once; the only staggering comes from
        // startDelay.
        animator.animatorSet.playTogether(animators)
        animator.animatorSet.start()
        }
}
