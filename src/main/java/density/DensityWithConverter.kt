/*
 * Converts packed text-unit values to and from plain floats through the held FontScaleConverter.
 */
package density

import app.fontscale.FontScaleConverter

data class DensityWithConverter(override val density: Float, override val fontScale: Float, val converter: FontScaleConverter) : Density {
    /**
     * Only values whose type equals the constant toSp packs with are accepted; anything else
     * throws.
     */
    override fun toPx(sp: Long): Float = TextUnit.typeOf(sp).takeIf {
        it == 4294967296L
    }?.let { converter.convertSpToDp(TextUnit.valueOf(sp)) } ?: error("Only Sp can convert to Px")

    override fun toSp(f: Float): Long = TextUnits.pack(converter.convertDpToSp(f), 4294967296L)

}
