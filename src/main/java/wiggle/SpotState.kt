package wiggle

import android.graphics.PointF

/** Runtime state of one spot. */
data class SpotState(val color: Int, val scale: Float, val position: PointF)
