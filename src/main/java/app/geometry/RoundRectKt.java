/*
 * Builds rounded rectangles with one radius on every corner, and tests whether a rectangle has a
 * single circular radius throughout.
 */
package app.geometry;

public abstract class RoundRectKt {
	public static final RoundRect createRoundRect(float left, float top, float right, float bottom, long cornerRadius) {
		// Splits the radius into its x and y floats and repacks them into the same layout, then
		// shares the result with all four corners.
		long l = (long)Float.floatToRawIntBits(Float.intBitsToFloat(((int)(cornerRadius >> 32)))) << 32 | Float.floatToRawIntBits(Float.intBitsToFloat(((int)(cornerRadius & 0xFFFFFFFFL)))) & 4294967295L;
		return new RoundRect(left, top, right, bottom, l, l, l, l);
	}

	public static final boolean hasUniformCornerRadius(app.geometry.RoundRect r) {
		long u2 = r.topLeftCornerRadius;
		// Compares raw bits, so a radius with x 0.0f and y -0.0f counts as not uniform.
		return u2 >>> 32 == (u2 & 4294967295L) && u2 == r.topRightCornerRadius && u2 == r.bottomRightCornerRadius && u2 == r.bottomLeftCornerRadius;
	}
}
