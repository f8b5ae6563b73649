package app.log2

import android.app.Activity
import android.graphics.Point

/**
 * Window size helper of the alert background settings screen.
 */
object EventMapper {
    /**
     * Size in pixels of the window the activity is shown in (the app's part of the screen in
     * multi-window mode), as the window manager reports its current bounds.
     */
    @JvmStatic
    fun getDisplaySize(activity: Activity): Point {
        val bounds = activity.windowManager.currentWindowMetrics.bounds
        return Point(bounds.width(), bounds.height())
    }
}
