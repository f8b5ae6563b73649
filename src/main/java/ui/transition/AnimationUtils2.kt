/*
 * Collapses a view by animating its layout height from its measured height to zero over 400 ms
 * with a shared path interpolator. collapse makes sure the view has a measured height and wraps
 * its two runnables as start and end callbacks. It then starts the animator from
 * createHeightAnimator. That animator pairs a HeightUpdateListener, which writes each frame's
 * height, with an AnimatorCallbackListener, which fires the callbacks.
 */
package ui.transition

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.PathInterpolator

object AnimationUtils2 {
        /**
         * Cubic curve with control points (0.4, 0.6) and (0, 1): it starts fairly fast and eases
         * out to a flat finish.
         */
        @JvmField
        val interpolator: PathInterpolator = PathInterpolator(
            0.4f,
            0.6f,
            0.0f,
            1.0f
        )

        @JvmStatic
        fun collapse(
            view: View,
            run1: Runnable?,
            run2: Runnable?
        ): ValueAnimator? {
            // A view that is already gone skips the animation, run2 fires at once
            // and null is returned. run2 must not be null on this path.
            if (view.getVisibility() == View.GONE) {
                run2!!.run()
                return null
            }
            // A view that was never measured reports 0, which would leave nothing to animate;
            // measuring at its current width with unlimited height yields its natural height.
            if (view.getMeasuredHeight() <= 0) {
                val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(
                    view.getWidth(),
                    View.MeasureSpec.EXACTLY
                )
                val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                view.measure(
                    widthSpec,
                    heightSpec
                )
            }
            val height: Int = view.getMeasuredHeight()
            // run1 becomes the start callback, and run2, with the view, becomes the end callback.
            val arg = RunnableCallback(
                run1,
                0
            )
            val arg2 = ViewCallback(
                view,
                run2
            )
            // Runs from the measured height down to 0, for example 240 px to 0 over 400 ms.
            val animator: ValueAnimator = createHeightAnimator(
                view, height, 0,
                interpolator, arg, arg2
            )
            animator.start()
            return animator
        }

        @JvmStatic
        fun createHeightAnimator(
            view: View,
            heightFrom: Int, heightTo: Int,
            interpolator: BaseInterpolator,
            onStart: Function0<Any?>, onEnd: Function0<Any?>
        ): ValueAnimator {
            // ofInt yields whole-pixel Int values, which HeightUpdateListener relies on when it
            // casts.
            val animator: ValueAnimator = ValueAnimator.ofInt(
                heightFrom,
                heightTo
            )
            animator.setDuration(400L)
            animator.setInterpolator(interpolator)
            animator.addUpdateListener(
                HeightUpdateListener(
                    view
                )
            )
            animator.addListener(
                AnimatorCallbackListener(
                    onStart,
                    onEnd
                )
            )
            return animator
        }
    }
