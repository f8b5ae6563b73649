/*
 * Keeps a view with a pending flag that starts as null, and a center point of (0.5, 0.5) that the
 * companion also shares as CENTER.
 */
package app.quanolor

import android.graphics.PointF
import android.view.View

class RippleSetup(
    val view: View,
    effect: LightEffectRenderer?,
    config: HolidayInfo,
) {
    var pending: Boolean? = null

    private val center = PointF(0.5f, 0.5f)

    companion object {
        val CENTER = PointF(0.5f, 0.5f)
    }

    init {
        val height: Float = config.height
    }
}
