/*
 * Describes one spot by its color, position, scale and optional wiggle, with value equality and
 * hashing.
 */
package wiggle

import android.graphics.PointF

class SpotConfig(
    val color: Int,
    val position: PointF,
    val scale: Float,
    val wiggle: WiggleAnimationConfig?
) {
    /**
     * Always true and left out of equals; because it is constant, equal configs still hash
     * equally.
     */
    val enabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpotConfig) return false
        return color == other.color &&
            position == other.position &&
            scale.compareTo(other.scale) == 0 &&
            wiggle == other.wiggle
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = result * 31 + color.hashCode()
        // PointF is mutable, so changing position after the config is stored in a hashed
        // collection breaks lookup.
        result = result * 31 + position.hashCode()
        result = result * 31 + scale.hashCode()
        result = result * 31 + (wiggle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SpotConfig(enabled=$enabled, color=$color, position=$position, scale=$scale, wiggle=$wiggle)"
}
