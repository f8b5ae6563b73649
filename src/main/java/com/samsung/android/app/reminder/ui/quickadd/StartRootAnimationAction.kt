/*
 * Starts the root view's animation, or dismisses the fragment if the root view was never set. The
 * transition animation is used only when showing, with transitions enabled and no transition
 * animator started yet. Every other case, including hiding, plays a 500 ms height translation. Its
 * listener receives the hide-bottom-sheet action, an expandable holder for the root view and the
 * hide-editor action.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.animation.Animation
import android.view.animation.PathInterpolator

class StartRootAnimationAction(
    private val fragment: QuickAddBottomSheetFragment,
    private val isShowing: Boolean,
) : () -> Unit {

    override fun invoke() {
        val translateAnimation: Animation
        val fragment = this.fragment
        // The root view is a lateinit property and may not be set yet
        val rootView = try {
            fragment.rootView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (rootView != null) {
            // Cancels any running animation so the new one replaces it instead of overlapping it.
            rootView.clearAnimation()
            val transitionAnimator = fragment.transitionAnimator
            if (this.isShowing && fragment.useTransition && (transitionAnimator == null || !transitionAnimator.started)) {
                translateAnimation = fragment.createTransitionAnimation(false)
            } else {
                val expandableViewHolder = ExpandableViewHolder(fragment.rootView)
                val hideBottomSheetAction = HideBottomSheetAction(fragment)
                val hideEditorAreaAction = HideEditorAreaAction(fragment)
                val translateAnimation1 = TranslateHeightAnimation()
                translateAnimation1.duration = 500L
                // Cubic Bézier control points (0.33, 0) and (0.1, 1) give a quick start and a slow
                // settle.
                translateAnimation1.interpolator = PathInterpolator(0.33f, 0.0f, 0.1f, 1.0f)
                translateAnimation1.setAnimationListener(HideAnimationListener(hideBottomSheetAction, expandableViewHolder, hideEditorAreaAction))
                translateAnimation = translateAnimation1
            }
            fragment.rootView.startAnimation(translateAnimation)
        } else {
            fragment.dismissFragment()
        }
    }
}
