package app.fontscale

import java.util.Arrays

/** Converts between sp and dp by interpolating over two matching lookup tables. */
internal class FontScaleConverter(
    /** The sp values of the lookup table. */
    private val fromSpValues: FloatArray,
    /** The dp values matching [fromSpValues]. */
    private val toDpValues: FloatArray
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {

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

    private companion object {
        /**
         * Maps [value] from [sourceValues] onto [targetValues]: the sign is kept, an exact entry maps
         * directly, a value between entries is mapped linearly (from 0 below the first entry), and a
         * value past the last entry keeps the last entry's ratio.
         */
        fun interpolate(value: Float, targetValues: FloatArray, sourceValues: FloatArray): Float {
            val sourceValue = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(sourceValues, sourceValue)
            if (index >= 0) return sign * targetValues[index]
            val lowerIndex = -(index + 1) - 1
            if (lowerIndex >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                if (lastSource == 0f) return 0f
                return sign * sourceValue * (targetValues[targetValues.size - 1] / lastSource)
            }
            val startSource = if (lowerIndex == -1) 0f else sourceValues[lowerIndex]
            val startTarget = if (lowerIndex == -1) 0f else targetValues[lowerIndex]
            return sign * androidx.compose.ui.unit.fontscaling.MathUtils.constrainedMap(
                startTarget, targetValues[lowerIndex + 1], startSource, sourceValues[lowerIndex + 1], sourceValue
            )
        }
    }
}
