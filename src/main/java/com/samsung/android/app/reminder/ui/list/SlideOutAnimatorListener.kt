/*
 * Ends the slide-out of one pane in a ViewSwapAnimator. In clip mode the view is made opaque at
 * start; at the end it is made transparent, the right view is hidden and onSwapped(false) is
 * reported. Otherwise the view is shown at start and hidden at the end. End and cancel run the
 * same cleanup: translation returns to 0 and the clip bounds and tint are removed.
 */
package com.samsung.android.app.reminder.ui.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SlideOutAnimatorListener(
  private val view: View,
  private val clipEnabled: Boolean,
  private val swapAnimator: ViewSwapAnimator
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    view.translationX = 0f
    if (clipEnabled) {
      view.alpha = 0f
      swapAnimator.rightView?.visibility = View.GONE
      swapAnimator.onSwapped(false)
    } else {
      view.visibility = View.GONE
    }
    view.clipBounds = null
    view.foreground = null
  }

  override fun onAnimationCancel(animation: Animator) {
    super.onAnimationCancel(animation)
    view.translationX = 0f
    if (clipEnabled) {
      view.alpha = 0f
      swapAnimator.rightView?.visibility = View.GONE
      swapAnimator.onSwapped(false)
    } else {
      view.visibility = View.GONE
    }
    view.clipBounds = null
    view.foreground = null
  }

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    if (clipEnabled) {
      view.alpha = 1f
      swapAnimator.rightView?.visibility = View.GONE
    } else {
      view.visibility = View.VISIBLE
    }
  }

}
