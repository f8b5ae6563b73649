/*
 * Holds the radial-gradient effect settings with value equality, a hash and a readable form over
 * its fields; ditherVariation is a fixed 0.07, and blurRadius appears only as a constant in
 * hashCode and toString.
 */
package wiggle

import android.graphics.Bitmap
import android.util.Size
import effect.EffectConfig

class RadialGradConfig(
    val backgroundColor: Int,
    val radialMap: Bitmap?,
    val drawingBufferSize: Size?,
    val spotConfigs: ArrayList<SpotConfig>
)  : EffectConfig(){
    val ditherVariation = 7.0F / 100.0F

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadialGradConfig) return false
        return backgroundColor == other.backgroundColor &&
            radialMap == other.radialMap &&
            drawingBufferSize == other.drawingBufferSize &&
            ditherVariation.compareTo(other.ditherVariation) == 0 &&
            spotConfigs == other.spotConfigs
    }

    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = result * 31 + (radialMap?.hashCode() ?: 0)
        result = result * 31 + (drawingBufferSize?.hashCode() ?: 0)
        // blurRadius is always 0
        result *= 31
        result = result * 31 + ditherVariation.hashCode()
        result = result * 31 + spotConfigs.hashCode()
        return result
    }

    override fun toString(): String =
        "RadialGradConfig(backgroundColor=$backgroundColor, radialMap=$radialMap, " +
            "drawingBufferSize=$drawingBufferSize, blurRadius=0, ditherVariation=$ditherVariation, " +
            "spotConfigs=$spotConfigs)"
}
