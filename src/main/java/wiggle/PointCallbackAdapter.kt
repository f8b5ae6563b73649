/*
 * Forwards an untyped value to a SpotPositionCallback; anything but a PointF throws
 * ClassCastException.
 */
package wiggle

import android.graphics.PointF
class PointCallbackAdapter(val target: SpotPositionCallback) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        target.invoke(value as PointF)
        return Unit
    }
}
