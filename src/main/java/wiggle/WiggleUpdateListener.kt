/*
 * Throttles an animator's frame updates into position and scale callbacks, each firing at most
 * once per intervalNanos, and reads x, y and scale from the stored animator. lastTimes[0] and
 * lastTimes[1] hold the last firing time of each channel.
 */
package wiggle

import android.animation.ValueAnimator
import android.graphics.PointF
class WiggleUpdateListener(
    val config: WiggleAnimationConfig,
    val lastTimes: Array<Long>,
    val intervalNanos: Int,
    val callbacks: HashMap<String, Function1<Any?, Any?>>,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (config.deltaPosition != null) {
            val nanoTime = System.nanoTime()
            // With intervalNanos 16_666_666, a last time of 100_000_000 and a current time of
            // 110_000_000, the gap is 10_000_000, so the callback waits for a later frame.
            if (nanoTime - lastTimes[0] >= intervalNanos) {
                val consumer: Function1<Any?, Any?>? = this.callbacks["position"]
                if (consumer != null) {
                    consumer.invoke(
                        PointF(
                            animator.getAnimatedValue("x") as Float,
                            animator.getAnimatedValue("y") as Float
                        )
                    )
                }
                // This is updated even when there is no consumer, so a missing callback still uses
                // up the interval.
                lastTimes[0] = nanoTime
            }
        }
        if (this.config.deltaScale != null) {
            val nanoTime = System.nanoTime()
            if (nanoTime - lastTimes[1] >= intervalNanos) {
                val consumer: Function1<Any?, Any?>? = this.callbacks["scale"]
                if (consumer != null) {
                    consumer.invoke(animator.getAnimatedValue("scale") as Float)
                }
                lastTimes[1] = nanoTime
            }
        }
    }
}
