package app.text.span

import android.text.TextPaint
import android.text.TextUtils

class SpanPrefixHelper {
    fun getPrefixChars(paint: TextPaint?, text: CharSequence?, prefix: CharArray?): CharArray {
        // Throws NullPointerException when paint or text is null.
        return TextUtils.semGetPrefixCharForSpan(paint!!, text!!, prefix)
    }
}
