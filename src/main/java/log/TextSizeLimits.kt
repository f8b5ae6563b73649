package log

import android.widget.TextView
import app.log2.DisplayUtils

/** Caps how far the system font scale enlarges this text view's sp text (1.3 by default). */
fun TextView.limitTextSize() {
    DisplayUtils.limitTextSize(this)
}

/** Caps how far the system font scale enlarges this text view's sp text at maxScale. */
fun TextView.limitTextSize(maxScale: Float) {
    DisplayUtils.applyFontScaleLimit(this, maxScale)
}
