/*
 * Shared default effect parameters: a scale of 1, a centre point of (0.5, 0.5), opaque white
 * parsed from a six-digit hex string, and a static bitmap field that starts as null.
 */
package app.quanolor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

public abstract class EffectDefaults {
    public static final float DEFAULT_SCALE = 1.0f;
    public static final PointF DEFAULT_CENTER = new PointF(0.5f, 0.5f);
    public static final int DEFAULT_COLOR = Color.parseColor("#FFFFFF");

    public static Bitmap bitmap;
}
