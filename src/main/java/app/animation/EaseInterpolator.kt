package app.animation

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The standard "ease" curve (cubic bezier 0.25, 0.1, 0.25, 1): starts a little quickly and slows
 * gently to the end. One instance can be shared, it keeps no state.
 */
class EaseInterpolator : Interpolator {
    private val path = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)

    override fun getInterpolation(input: Float): Float = path.getInterpolation(input)
}
