/*
 * Moves a view horizontally to each animated value. With clipping on, it also narrows the view's
 * visible width and tints it with folderUnderColor in proportion to the distance travelled.
 * ViewSwapAnimator attaches it to slide-out animations, where the value runs from 0 to
 * slideDistance.
 */
package com.samsung.android.app.reminder.ui.list

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils as ColorConverter
import com.samsung.android.app.reminder.R

class SlideInAnimatorUpdateListener(
  private val view: View,
  private val clipEnabled: Boolean,
  private val slideDistance: Float,
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    if (clipEnabled) {
      val initialWidth = view.width * 1f
      val margin = (view.width + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)) +
        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
      // Example: width 300, no margins, slideDistance -100 and value -50 give a ratio of 0.5 and
      // an adjustSize of 150. The clip width is then 300 - (150 - 50) = 200, with a tint alpha of
      // 20.
      val adjustSize = (margin * (value / slideDistance))
      val clipSize = initialWidth - (adjustSize + value)
      view.clipBounds = Rect(0, 0, clipSize.toInt(), view.height)
      val alpha = (value / slideDistance) * 40
      view.foreground = ColorDrawable(ColorConverter.setAlphaComponent(view.context.getColor(R.color.folderUnderColor), alpha.toInt()))
    }
  }

}
