/*
 * Listens to the slide-in of a pane in a ViewSwapAnimator. The view is made visible at start. At
 * end or cancel its clip bounds and tint are cleared, and in clip mode onSwapped(false) is
 * reported.
 */
package com.samsung.android.app.reminder.ui.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SwipeAnimatorListener(
  private val view: View,
  private val clipEnabled: Boolean,
  private val swapAnimator: ViewSwapAnimator,
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    if (clipEnabled) {
      swapAnimator.onSwapped(false)
    }
    view.clipBounds = null
    view.foreground = null
  }

  override fun onAnimationCancel(animation: Animator) {
    super.onAnimationCancel(animation)
    // Only cancel resets translation; a slide-in that completes already ends at 0.
    view.translationX = 0f
    if (clipEnabled) {
      swapAnimator.onSwapped(false)
    }
    view.clipBounds = null
    view.foreground = null
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    view.visibility = View.VISIBLE
  }
}
