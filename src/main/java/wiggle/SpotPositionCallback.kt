/*
 * Takes a PointF from an animation and enqueues a BundleUtil for this slot on the target effect.
 */
package wiggle

import android.graphics.PointF
class SpotPositionCallback(val slot: Int, val target: ShaderRenderEffect) :
    Function1<Any, Any> {
    override fun invoke(point: Any): Any {
        val point = point as PointF
        target.enqueue(BundleUtil(target, slot, point))
        return Unit
    }
}
