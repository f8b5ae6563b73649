/*
 * Wraps a long that packs two float dimensions, with static helpers that read the halves, test for
 * emptiness and format the value. A sentinel constant, which toString prints as Size.Unspecified,
 * marks a size with no value.
 */
package app.geometry;

public final class Size {
	public final long packedValue;

	public Size(long packedValue) {
		super();
		this.packedValue = packedValue;
	}

	public static final boolean areEqual(long first, long second) {
		return first == second;
	}

	/**
	 * Width is read from the low 32 bits; getHeight reads the high 32 bits.
	 */
	public static final float getWidth(long packedValue) {
		return Float.intBitsToFloat(((int)(packedValue & 4294967295L)));
	}

	public static final float getMinDimension(long amount) {
		// Masking with 0x7fffffff clears each sign bit, so the minimum is taken over absolute
		// values: halves of -8f and 5f give 5f.
		return Math.min(Float.intBitsToFloat(((int)(amount >> 32 & 0x7fffffffL))), Float.intBitsToFloat(((int)(amount & 0x7fffffffL))));
	}

	public static final float getHeight(long packedValue) {
		return Float.intBitsToFloat(((int)(packedValue >> 32)));
	}

	public static final boolean isEmpty(long packedValue) {
		long l = (long)9205357640488583168L;
		// Empty means the sentinel, or a half at or below zero. A NaN half compares false and does
		// not count as empty.
		if (packedValue == l || Float.intBitsToFloat(((int)(packedValue >> 32))) <= 0 || Float.intBitsToFloat(((int)(packedValue & 4294967295L))) <= 0) {
			return true;
		}
		return false;
	}

	public static String toString(long packedValue) {
		if (packedValue != 9205357640488583168L) {
			return "Size(" + androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(((int)(packedValue >> 32))), 1) + ", "
					+ androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(((int)(packedValue & 4294967295L))), 1) + ")";
		}
		return "Size.Unspecified";
	}

	public final boolean equals(Object o) {
		if (o instanceof Size) {
			if (this.packedValue == ((Size)o).packedValue) {
				return true;
			}
		}
		return false;
	}

	public final int hashCode() {
		return Long.hashCode(this.packedValue);
	}

	public final String toString() {
		return toString(this.packedValue);
	}
}
