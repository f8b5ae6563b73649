/*
 * Collects trackable child views whose current on-screen rect differs from the expected one. Each
 * such view is appended to the list, and its measured rect is stored in the map.
 */
package app.scroll

import android.graphics.Rect
import android.view.View
import java.util.ArrayList
import java.util.LinkedHashMap

class VisibleViewCollector(
    layout: FloatingLayoutBase,
    private val visibleViews: ArrayList<View>,
    private val visibleRects: LinkedHashMap<View, Rect>
) : Function2<Any?, Any?, Any?> {
    override fun invoke(child: Any?, rect: Any?): Any? {
        val childView = child as View
        val expectedRect = rect as Rect
        if (FloatingLayoutBase.isTrackable(childView)) {
            val visibleRect = Rect()
            // A view with no visible part makes getGlobalVisibleRect return false and is skipped.
            // A view whose rect still matches the expected one is skipped too.
            if (childView.getGlobalVisibleRect(visibleRect) && !expectedRect.equals(visibleRect)) {
                // A view passed twice is appended twice to the list but keeps one map entry
                // holding the latest rect.
                visibleViews.add(childView)
                visibleRects.put(childView, visibleRect)
            }
        }
        return Unit
    }
}
