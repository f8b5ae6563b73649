package app.fontscale

import java.util.Arrays

/** Converts between sp and dp by interpolating over two matching lookup tables. */
internal class FontScaleConverter(
    /** The sp values of the lookup table. */
    private val fromSpValues: FloatArray,
    /** The dp values matching [fromSpValues]. */
    private val toDpValues: FloatArray
) : FontScaleMapper {

    init {
        // Both tables must have equal, nonzero length, because entries are paired by index.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        // Both directions share one interpolate call, with the two tables passed in swapped order.
        return interpolate(sp, toDpValues, fromSpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        // Compares array contents rather than references, so converters built from equal tables
        // are equal. hashCode follows the same contents.
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" +
                fromSpValues.contentToString() +
                ", toDpValues=" +
                toDpValues.contentToString() +
                '}'
    }
}
