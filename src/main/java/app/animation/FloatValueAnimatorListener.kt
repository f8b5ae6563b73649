/*
 * Maps the animator's current value t linearly onto start..end (t = 0 gives start, t = 1 gives
 * end) and passes the result to the callback.
 */
package app.animation

import android.animation.ValueAnimator

/**
 * 부동소수점 값 애니메이션 리스너
 */
class FloatValueAnimatorListener(
    val start: Float,
    val end: Float,
    val callback: (Float) -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        // The cast requires the animator to produce Float values.
        val t = va.animatedValue as Float
        // start에서 end까지 선형 보간
        val value = (end - start) * t + start
        callback.invoke(value)
    }
}
