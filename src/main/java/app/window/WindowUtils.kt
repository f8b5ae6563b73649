package app.window

import android.app.Activity
import android.view.WindowInsets
import android.view.WindowManager

object WindowUtils {

    /**
     * The status bar is hidden when the window is full screen or its insets say the status bars
     * are not shown. A window not attached yet (no insets) counts as showing it.
     */
    @JvmStatic
    fun isStatusBarHidden(activity: Activity): Boolean {
        val window = activity.window ?: return false
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
            return true
        }
        val insets = window.decorView.rootWindowInsets ?: return false
        return !insets.isVisible(WindowInsets.Type.statusBars())
    }

    /** Width in pixels of the activity's current window (a split-screen pane, not the display); 0 without one. */
    @JvmStatic
    fun getWindowWidth(activity: Activity?): Int {
        return activity?.windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
    }
}
