package wiggle

import android.graphics.PointF
import callback.ConnectionFunction

/**
 * Narrows an untyped value to PointF; anything else throws ClassCastException.
 */
class PointCallbackAdapter(val target: SpotPositionCallback) : ConnectionFunction {
    override fun invoke(value: Any): Any {
        target.invoke(value as PointF)
        return Unit
    }
}
