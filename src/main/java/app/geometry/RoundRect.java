package app.geometry;

import androidx.compose.animation.L_2;
import androidx.compose.animation.T_2;

/**
 * Corner radii are packed longs: x in the upper 32 bits, y in the lower 32. Width and height are
 * not clamped, so right < left gives a negative width.
 */
public final class RoundRect {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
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
	 * Negative when bottom < top.
	 */
	public final float getHeight() {
		return this.bottom - this.top;
	}

	public final float getWidth() {
		return this.right - this.left;
	}

	/**
	 * Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different.
	 */
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof RoundRect) {
			RoundRect u = (RoundRect)o;
			return Float.compare(this.left, u.left) == 0 && Float.compare(this.top, u.top) == 0 && Float.compare(this.right, u.right) == 0 && Float.compare(this.bottom, u.bottom) == 0 && AlarmIntentFactory.packedEquals(this.topLeftCornerRadius, u.topLeftCornerRadius) && AlarmIntentFactory.packedEquals(this.topRightCornerRadius, u.topRightCornerRadius) && AlarmIntentFactory.packedEquals(this.bottomRightCornerRadius, u.bottomRightCornerRadius) && AlarmIntentFactory.packedEquals(this.bottomLeftCornerRadius, u.bottomLeftCornerRadius);
		}
		return false;
	}

	/**
	 * Any field added to equals must also be folded in here, or equal rects may hash apart.
	 */
	public final int hashCode() {
		return Long.hashCode(this.bottomLeftCornerRadius) + T_2.a(T_2.a(T_2.a(L_2.a(this.bottom, L_2.a(this.right, L_2.a(this.top, Float.hashCode(this.left) * 31, 31), 31), 31), this.topLeftCornerRadius, 31), this.topRightCornerRadius, 31), this.bottomRightCornerRadius, 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RoundRect(rect=");
		String s9 = ContentsTextCallback.format(this.left);
		String s0 = ContentsTextCallback.format(this.top);
		String s1 = ContentsTextCallback.format(this.right);
		String s2 = ContentsTextCallback.format(this.bottom);
		sb.append(s9 + ", " + s0 + ", " + s1 + ", " + s2);
		// Collapses the output only when all four corners match under packedEquals.
		if (AlarmIntentFactory.packedEquals(this.topLeftCornerRadius, this.topRightCornerRadius) && AlarmIntentFactory.packedEquals(this.topRightCornerRadius, this.bottomRightCornerRadius) && AlarmIntentFactory.packedEquals(this.bottomRightCornerRadius, this.bottomLeftCornerRadius)) {
			// Float == means a NaN x never equals a NaN y, so such a radius prints as x= and y=.
			// 0.0 and -0.0 compare equal here.
			if (Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32))) == Float.intBitsToFloat(((int)(this.topLeftCornerRadius & 0xFFFFFFFFL)))) {
				sb.append(", radius=");
				sb.append(ContentsTextCallback.format(Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32)))));
			} else {
				sb.append(", x=");
				sb.append(ContentsTextCallback.format(Float.intBitsToFloat(((int)(this.topLeftCornerRadius >> 32)))));
				sb.append(", y=");
				sb.append(ContentsTextCallback.format(Float.intBitsToFloat(((int)(this.topLeftCornerRadius & 0xFFFFFFFFL)))));
			}
		} else {
			// Corners differ, so each one is printed in full.
			sb.append(", topLeft=");
			sb.append(AlarmIntentFactory.cornerRadiusOf(this.topLeftCornerRadius));
			sb.append(", topRight=");
			sb.append(AlarmIntentFactory.cornerRadiusOf(this.topRightCornerRadius));
			sb.append(", bottomRight=");
			sb.append(AlarmIntentFactory.cornerRadiusOf(this.bottomRightCornerRadius));
			sb.append(", bottomLeft=");
			sb.append(AlarmIntentFactory.cornerRadiusOf(this.bottomLeftCornerRadius));
		}
		sb.append(')');
		String string = sb.toString();
		return string;
	}
}
