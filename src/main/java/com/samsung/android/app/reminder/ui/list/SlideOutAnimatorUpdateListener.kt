/*
 * Moves a view to each animated value as it slides back to rest. With clipping on, the visible
 * area widens and the tint fades as the value nears 0. ViewSwapAnimator uses it for slide-in
 * animations, passing the start value as slideDistance.
 */
package com.samsung.android.app.reminder.ui.list

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils as ColorConverter
import com.samsung.android.app.reminder.R

class SlideOutAnimatorUpdateListener(
  private val view: View,
  private val clipEnabled: Boolean,
  private val slideDistance: Float,
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    if (clipEnabled) {
      val initialWidth = view.width * 1f
      // Example: width 300, slideDistance -100 and value -50 give a clipSize of 150 and a clip
      // width of 200, with alpha 20. At value 0 the full width shows with no tint.
      val clipSize = ((slideDistance - value) / slideDistance) * initialWidth
      view.clipBounds = Rect(0, 0, (clipSize - value).toInt(), view.height)
      val alpha = 40 * value / slideDistance
      view.foreground = ColorDrawable(ColorConverter.setAlphaComponent(view.context.getColor(R.color.folderUnderColor), alpha.toInt()))
    }
  }
}
