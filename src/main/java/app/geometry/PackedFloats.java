/*
 * Packs two floats into one long, the first in the high 32 bits and the second in the low 32, and
 * halves such pairs.
 */
package app.geometry;

public abstract class PackedFloats {
	/**
	 * For example, halving pack(4f, 6f) gives pack(2f, 3f).
	 */
	public static final long halve(long packedValue) {
		return PackedFloats.pack(Float.intBitsToFloat(((int)(packedValue >> 32))) / 2.0F, Float.intBitsToFloat(((int)(packedValue & 4294967295L))) / 2.0F);
	}

	public static final long pack(float first, float second) {
		return (long)Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 4294967295L;
	}
}
