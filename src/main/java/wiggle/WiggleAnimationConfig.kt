/*
 * Holds wiggle timing (interval, interpolator and fps) plus fixed deltas of 0.35 for position and
 * 0.5 for scale, and builds keyframe holders for the animator. Equality compares all five values,
 * with fps compared through Float.compareTo.
 */
package wiggle

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

class WiggleAnimationConfig(
    val interval: Long,
    interpolation: PathInterpolator,
    val fps: Float
) {
    val interpolation: Interpolator = interpolation

    /**
     * Never null here, so the null checks in WiggleUpdateListener always pass.
     */
    val deltaPosition: Float? = 0.35f

    val deltaScale: Float? = 0.5f

    /** Two-keyframe holder animating [propertyName] from [start] to [end]. */
    fun createKeyframeHolder(propertyName: String, start: Float, end: Float): PropertyValuesHolder =
        PropertyValuesHolder.ofKeyframe(
            propertyName, Keyframe.ofFloat(0f, start),
            Keyframe.ofFloat(1f, end)
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WiggleAnimationConfig) return false
        return interval == other.interval &&
            interpolation == other.interpolation &&
            deltaPosition == other.deltaPosition &&
            deltaScale == other.deltaScale &&
            fps.compareTo(other.fps) == 0
    }

    override fun hashCode(): Int {
        // Each field is folded in as result * 31 + hash, in the same order as the equals checks.
        var result = interval.hashCode()
        result = result * 31 + interpolation.hashCode()
        result = result * 31 + (deltaPosition?.hashCode() ?: 0)
        result = result * 31 + (deltaScale?.hashCode() ?: 0)
        // changeColor is always null
        result *= 31
        result = result * 31 + fps.hashCode()
        return result
    }

    override fun toString(): String =
        "WiggleAnimationConfig(interval=$interval, interpolation=$interpolation, deltaPosition=$deltaPosition, " +
            "deltaScale=$deltaScale, changeColor=null, fps=$fps)"
}
