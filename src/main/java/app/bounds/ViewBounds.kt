package app.bounds

import android.graphics.Rect
import app.scroll.ElevationTarget

/** Applies integer bounds to an elevation target. */
object ViewBounds {
    @JvmStatic
    fun update(target: ElevationTarget, bounds: Rect) {
        target.bounds.set(bounds)
    }
}
