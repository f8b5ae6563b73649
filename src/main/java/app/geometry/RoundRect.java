/*
 * Immutable rounded rectangle made of four edges and four corner radii, each radius a long with x
 * in the high 32 bits and y in the low 32. Width and height come from the edges. Equality compares
 * the edges with Float.compare and the radii bit for bit. toString picks one of three formats,
 * depending on whether the corners match.
 */
package app.geometry;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class RoundRect {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	/**
	 * Each radius is a packed long; toString and cornerRadiusOf read x from bits 32 to 63 and y
	 * from bits 0 to 31.
	 */
	public final long topLeftCornerRadius;
	public final long topRightCornerRadius;
	public final long bottomRightCornerRadius;
	public final long bottomLeftCornerRadius;

	static {
		RoundRectKt.createRoundRect(0, 0, 0, 0, 0);
	}

	public RoundRect(float left, float top, float right, float bottom, long topLeftCornerRadius, long topRightCornerRadius, long bottomRightCornerRadius, long bottomLeftCornerRadius) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.topLeftCornerRadius = topLeftCornerRadius;
		this.topRightCornerRadius = topRightCornerRadius;
		this.bottomRightCornerRadius = bottomRightCornerRadius;
		this.bottomLeftCornerRadius = bottomLeftCornerRadius;
	}

	/**
	 * No ordering of the edges is enforced, so height is negative when bottom lies above top: top
	 * 10 and bottom 4 give -6.
	 */
	public final float getHeight() {
		return this.bottom - this.top;
	}

	public final float getWidth() {
		return this.right - this.left;
	}

	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof RoundRect) {
			RoundRect u = (RoundRect)o;
			// Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
			// keeps equality consistent with Float.hashCode in hashCode.
			return Float.compare(this.left, u.left) == 0 && Float.compare(this.top, u.top) == 0 && Float.compare(this.right, u.right) == 0 && Float.compare(this.bottom, u.bottom) == 0 && packedEquals(this.topLeftCornerRadius, u.topLeftCornerRadius) && packedEquals(this.topRightCornerRadius, u.topRightCornerRadius) && packedEquals(this.bottomRightCornerRadius, u.bottomRightCornerRadius) && packedEquals(this.bottomLeftCornerRadius, u.bottomLeftCornerRadius);
		}
		return false;
	}

	public final int hashCode() {
		// Folds the fields in this order: left, top, right, bottom, then the first three radii.
		// Each step computes (hash + fieldHash) * 31, and the bottom-left radius's hash is added
		// last without multiplying.
		return Long.hashCode(this.bottomLeftCornerRadius) + hashLong(hashLong(hashLong(hashFloat(this.bottom, hashFloat(this.right, hashFloat(this.top, Float.hashCode(this.left) * 31, 31), 31), 31), this.topLeftCornerRadius, 31), this.topRightCornerRadius, 31), this.bottomRightCornerRadius, 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RoundRect(rect=");
		String s9 = GeometryUtilsKt.toStringAsFixed(this.left, 1);
		String s0 = GeometryUtilsKt.toStringAsFixed(this.top, 1);
		String s1 = GeometryUtilsKt.toStringAsFixed(this.right, 1);
		String s2 = GeometryUtilsKt.toStringAsFixed(this.bottom, 1);
		sb.append(s9 + ", " + s0 + ", " + s1 + ", " + s2);
		// When all four packed radii are identical, one corner is printed for all of them;
		// otherwise each corner is printed separately as circular or elliptical.
		if (packedEquals(this.topLeftCornerRadius, this.topRightCornerRadius) && packedEquals(this.topRightCornerRadius, this.bottomRightCornerRadius) && packedEquals(this.bottomRightCornerRadius, this.bottomLeftCornerRadius)) {
			// Equal halves print as radius=, so a packed (3f, 3f) gives radius=3.0; differing
			// halves print as x= and y=, and a NaN half always takes that branch.
			if (Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32))) == Float.intBitsToFloat(((int)(this.topLeftCornerRadius & 0xFFFFFFFFL)))) {
				sb.append(", radius=");
				sb.append(GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32))), 1));
			} else {
				sb.append(", x=");
				sb.append(GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32))), 1));
				sb.append(", y=");
				sb.append(GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(((int)(this.topLeftCornerRadius & 0xFFFFFFFFL))), 1));
			}
		} else {
			sb.append(", topLeft=");
			sb.append(cornerRadiusOf(this.topLeftCornerRadius));
			sb.append(", topRight=");
			sb.append(cornerRadiusOf(this.topRightCornerRadius));
			sb.append(", bottomRight=");
			sb.append(cornerRadiusOf(this.bottomRightCornerRadius));
			sb.append(", bottomLeft=");
			sb.append(cornerRadiusOf(this.bottomLeftCornerRadius));
		}
		sb.append(')');
		String string = sb.toString();
		return string;
	}
	/** Packed corner radii are equal when both x and y match bit for bit. */
	private static boolean packedEquals(long first, long second) {
		return first == second;
	}

	/** Prints a packed radius the way Compose's CornerRadius does. */
	private static String cornerRadiusOf(long packed) {
		float x = Float.intBitsToFloat((int)(packed >> 32));
		float y = Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL));
		if (x == y) {
			return "CornerRadius.circular(" + GeometryUtilsKt.toStringAsFixed(x, 1) + ")";
		}
		return "CornerRadius.elliptical(" + GeometryUtilsKt.toStringAsFixed(x, 1) + ", " + GeometryUtilsKt.toStringAsFixed(y, 1) + ")";
	}

	/** One step of the generated hash: (hash + value's hash) * multiplier. */
	private static int hashFloat(float value, int hash, int multiplier) {
		return (hash + Float.hashCode(value)) * multiplier;
	}

	/**
	 * The same folding step as hashFloat, applied to a packed long's hash.
	 */
	private static int hashLong(int hash, long value, int multiplier) {
		return (hash + Long.hashCode(value)) * multiplier;
	}
}
