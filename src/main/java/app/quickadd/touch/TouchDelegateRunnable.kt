/*
 * Installs a TouchDelegate on the parent that extends the target's touch area below its bounds.
 */
package app.quickadd.touch

import android.graphics.Rect
import android.view.View
import android.view.TouchDelegate

class TouchDelegateRunnable(
    private val handle: DragHandleView,
    private val target: DragHandleView,
    private val parentRef: View
) : Runnable {
    /**
     * getHitRect gives the target's bounds in the parent's coordinates, so the enlarged rect fits
     * the parent's delegate. It replaces any delegate the parent already had.
     */
    override fun run() {
        val extra = handle.context.resources.getDimension(2131167329).toInt()
        val hit = Rect()
        target.getHitRect(hit)
        hit.bottom += extra
        val d = TouchDelegate(hit, target)
        parentRef.touchDelegate = d
    }
}
