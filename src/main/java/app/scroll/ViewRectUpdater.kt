/*
 * Replaces the host's stored rect for a child view. It only does so when the view already has an
 * entry in viewRects; other views are ignored, never added.
 */
package app.scroll

import android.graphics.Rect
import android.view.View

class ViewRectUpdater(private val host: FloatingLayoutBase) : Function2<Any?, Any?, Any?> {
    override fun invoke(child: Any?, rect: Any?): Any? {
        val childView = child as View
        val childRect = rect as Rect
        val rects = host.viewRects
        if (rects.containsKey(childView)) rects.put(childView, childRect)
        return Unit
    }
}
