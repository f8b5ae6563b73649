/*
 * Describes a paint source by alpha alone. The brush argument is not stored, color always returns
 * w.g, and shader is always null.
 */
package app.compose.graphics

import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.t_2
import androidx.compose.ui.graphics.w

class BrushStyle(
    brush: t_2,
    @JvmField val alpha: Float,
) : BrushSource {

    override val color: Long
        get() = w.g

    override val shader: s_2?
        get() = null

    override fun getAlpha(): Float = alpha

    /**
     * Instances are equal when their alphas match under Float.compareTo, so NaN equals NaN while
     * 0.0f and -0.0f differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val style = other as? BrushStyle ?: return false
        return alpha.compareTo(style.alpha) == 0
    }

    override fun hashCode(): Int {
        // Hash only alpha, matching equals.
        return alpha.hashCode()
    }

    override fun toString(): String = "BrushStyle(" + "value=" + "null" + ", " + "alpha=" + alpha + ')'
}
