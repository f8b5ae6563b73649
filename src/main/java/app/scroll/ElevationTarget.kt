package app.scroll

import android.graphics.Rect

/**
 * Surface whose shadow follows its bounds: CallbackDispatcher (kind 0) runs [onBoundsChange], then
 * stores the new integer bounds through ViewBounds.update.
 */
class ElevationTarget(val onBoundsChange: () -> Unit) {
    /** Bounds last applied. */
    val bounds: Rect = Rect()
}
