/*
 * Applies each animated value as the view's layout height in pixels, then requests a layout so the
 * new height takes effect.
 */
package ui.transition

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(
            view: View
        ) : ValueAnimator.AnimatorUpdateListener {
            @JvmField
            val view: View = view
            override fun onAnimationUpdate(
                animation: ValueAnimator
            ) {
                // The animator must be built with ofInt, or this cast fails.
                val value: Int = animation.getAnimatedValue() as Int
                view.getLayoutParams().height = value
                view.requestLayout()
            }
        }
