package transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import ui.transition.AnimationUtils2

/**
 * The expand half of AddListAdapter.animateViewVisibility, posted 100 ms after the view was set
 * GONE: the view becomes visible and grows from 0 to its natural height (400 ms, the list's
 * interpolator). [startAction] runs when the growth starts, [endAction] when it ends, after the
 * height is given back to wrap_content. The running animator is left in [animatorRef] so the
 * caller can cancel it.
 */
class HeightAnimationRunnable(
    private val view: View,
    private val endAction: Runnable?,
    private val animatorRef: Ref.ObjectRef<ValueAnimator?>,
    private val startAction: Runnable?
) : Runnable {
    override fun run() {
        val parentWidth = (view.parent as? View)?.width ?: view.width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        view.requestLayout()
        val animator = ValueAnimator.ofInt(0, height)
        animator.duration = 400L
        animator.interpolator = AnimationUtils2.interpolator
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startAction?.run()
            }

            override fun onAnimationEnd(animation: Animator) {
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
                endAction?.run()
            }
        })
        animatorRef.element = animator
        animator.start()
    }
}
