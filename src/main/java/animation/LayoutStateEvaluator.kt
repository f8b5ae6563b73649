/*
 * Interpolates between two y_2 values for an Android property animator. The fraction is clamped to
 * 0..1, field a is interpolated and then truncated to an Int, and fields b through g go through
 * lerp.
 */
package animation

import android.animation.TypeEvaluator
import androidx.core.view.y_2

class LayoutStateEvaluator : TypeEvaluator<y_2> {
    override fun evaluate(fraction: Float, startValue: y_2, endValue: y_2): y_2 {
        val progress = fraction.coerceIn(0.0f, 1.0f)
        val startA = startValue.a
        // For example, a going from 10 to 15 at fraction 0.5 gives 12.5, which truncates to 12.
        val a = ((endValue.a - startA) * progress + startA).toInt()
        val b = lerp(progress, startValue.b, endValue.b)
        val c = lerp(progress, startValue.c, endValue.c)
        val d = lerp(progress, startValue.d, endValue.d)
        val e = lerp(progress, startValue.e, endValue.e)
        val f = lerp(progress, startValue.f, endValue.f)
        val g = lerp(progress, startValue.g, endValue.g)
        return y_2(a, b, c, d, e, f, g)
    }

    companion object {
        @JvmStatic
        fun lerp(fraction: Float, start: Float, end: Float): Float {
            return start + fraction * (end - start)
        }
    }
}
