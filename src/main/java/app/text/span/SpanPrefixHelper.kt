/*
 * Forwards to SemCompat for a span's prefix characters; a null paint or null text throws.
 */
package app.text.span

import android.text.TextPaint
import android.text.TextUtils
import semcompat.SemCompat

class SpanPrefixHelper {
    fun getPrefixChars(paint: TextPaint?, text: CharSequence?, prefix: CharArray?): CharArray? {
        return SemCompat.semGetPrefixCharForSpan(paint!!, text!!, prefix)
    }
}
