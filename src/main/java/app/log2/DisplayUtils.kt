/*
 * Converts between dp and pixels and keeps sp text from growing past a font-scale cap. dpToPx and
 * pxToDp share the cached density, filling it from the system resources while it is 0, and
 * updateMetrics overwrites it from a context. profileVersion is a separate flag that
 * checkMobileServiceVersion sets to 1 when its package check passes.
 */
package app.log2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView

object DisplayUtils {

    @JvmField
    var profileVersion = -1
    @JvmField
    var density = 0f

    @JvmStatic
    fun dpToPx(n: Int): Int {
        val f = n.toFloat()
        if (density == 0f) {
            density = Resources.getSystem().displayMetrics.density
        }
        // Truncates toward zero: at density 2.625, 10 dp gives 26.25 and so 26.
        return (density * f).toInt()
    }

    /** A pixel length as a whole pixel size: rounded, and at least 1 for any non-zero length. */
    @JvmStatic
    fun toPixelSize(px: Float): Int {
        val size = Math.round(px)
        // Rounding alone would lose small lengths: 0.3 rounds to 0 and becomes 1, -0.3 becomes -1,
        // and 0 stays 0.
        return if (size == 0 && px != 0f) (if (px > 0f) 1 else -1) else size
    }

    @JvmStatic
    fun pxToDp(n: Int): Float {

        val f = n.toFloat()
        if (density == 0f) {
            density = Resources.getSystem().displayMetrics.density
        }
        return f / density
    }

    @JvmStatic
    fun capFontScale(f1: Float, f2: Float): Float {
        // When f1 exceeds 1.3, f2 is rescaled as if f1 were 1.3: f1 1.5 and f2 30 give 26.
        return if (f1 > 1.3f) (f2 / f1) * 1.3f else f2
    }

    @JvmStatic
    fun limitTextSize(textView: TextView?) {
        applyFontScaleLimit(textView, 1.3f)
    }

    @JvmStatic
    fun getDp10(context: Context?): Int {
        // A given context's own density is used and the cache is left alone; only a null context
        // uses the cache.
        val dp = 10;
        if (context == null) {
            return DisplayUtils.dpToPx(dp);
        } else {
            val resources: Resources = context.resources
            var density = resources.displayMetrics.density
            return (dp * density).toInt()
        }
    }

    // Shrinks sp-sized text so that the system font scale counts at most maxScale
    @JvmStatic
    fun applyFontScaleLimit(textView: TextView?, maxScale: Float) {
        if (textView != null && textView.textSizeUnit == TypedValue.COMPLEX_UNIT_SP) {
            var scale = textView.resources.configuration.fontScale
            if (scale > maxScale) {
                // Example: 39 px at font scale 1.5 with maxScale 1.3 becomes 33.8 px. The unit
                // becomes px, so a second call on the same view no longer matches sp and does not
                // shrink it again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    textView.textSize / scale * maxScale
                )
            }
        }
    }

    @JvmStatic
    fun checkMobileServiceVersion(context: Context?) {
        if (PackageUtils.isPackageInstalled(context, "com.samsung.android.mobileservice")) {
            profileVersion = 1
            Logger2.logDebug("MyProfileUtils", "MyProfileUtils VERSION_MOBILE_SERVICE")
        }
        if (profileVersion == -1) {
            Logger2.logDebug("MyProfileUtils", "MyProfileUtils VERSION_INVALID")
        }
    }

    /** Re-reads the density from the given context, e.g. after a display or font change. */
    @JvmStatic
    fun updateMetrics(context: Context?) {
        if (context != null) {
            density = context.resources.displayMetrics.density
        }
    }
}
