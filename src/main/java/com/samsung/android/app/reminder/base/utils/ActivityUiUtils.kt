/*
 * Reads window insets from an activity's decor view to report keyboard height, system bar and
 * cutout insets and navigation bar height, and passes insets listeners on to CommonInsetsUtils.
 * Each activity-based getter walks activity, window, decor view and root insets in turn, and falls
 * back to zero when any link is null, as happens before the view is attached. The two keyboard
 * getters differ. getImeHeight returns the raw IME bottom inset, while getImeHeightOfActivity goes
 * through getKeyboardHeight, which first removes the part already covered by system bars and
 * cutout.
 */
package com.samsung.android.app.reminder.base.utils

import android.app.Activity
import android.graphics.Insets
import android.view.Window
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity
import app.insets.CommonInsetsUtils
import java.util.function.Consumer

object ActivityUiUtils {
    /**
     * Returns the IME bottom inset as reported, with nothing subtracted for system bars, so it can
     * exceed getImeHeightOfActivity for the same window.
     */
    fun getImeHeight(activity: FragmentActivity?): Int {
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                val decorView = window.getDecorView()
                if (decorView != null) {
                    val insets = decorView.getRootWindowInsets()
                    if (insets != null) {
                        return Math.abs(insets.getInsets(WindowInsets.Type.ime()).bottom)
                    }
                }
            }
        }
        return 0
    }

    /**
     * Takes any Activity rather than only a FragmentActivity, and returns the absolute value of
     * getKeyboardHeight, which is zero or negative.
     */
    fun getImeHeightOfActivity(activity: Activity?): Int {
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                val decorView = window.getDecorView()
                if (decorView != null) {
                    val insets = decorView.getRootWindowInsets()
                    if (insets != null) {
                        return Math.abs(getKeyboardHeight(insets))
                    }
                }
            }
        }
        return 0
    }

    /**
     * Subtracts system bar and cutout insets from the IME insets side by side, and clamps each
     * side at zero. Example: IME bottom 900 with navigation bar bottom 120 gives bottom 780, while
     * IME top 0 with status bar top 80 gives -80, clamped to 0. The result is top minus bottom, so
     * 0 - 780 = -780, and callers must take the absolute value.
     */
    @JvmStatic
    fun getKeyboardHeight(windowInsets: WindowInsets): Int {
        val insets = windowInsets.getInsets(WindowInsets.Type.ime())
        val insets2 = windowInsets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
        val max = Insets.max(Insets.subtract(insets, insets2), Insets.NONE)
        return max.top - max.bottom
    }

    /** The IME's translation for views that follow the keyboard: getKeyboardHeight as a Float. */
    @JvmStatic
    fun getImeTranslation(windowInsets: WindowInsets): Float = getKeyboardHeight(windowInsets).toFloat()

    /**
     * Combines system bars and display cutout into one mask. When insets are unavailable it
     * returns zero Insets rather than null, so callers can read each side directly.
     */
    @JvmStatic
    fun getSystemInsets(activity: Activity?): Insets {
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                val decorView = window.getDecorView()
                if (decorView != null) {
                    val insets = decorView.getRootWindowInsets()
                    if (insets != null) {
                        val insets2 = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
                        if (insets2 != null) {
                            return insets2
                        }
                    }
                }
            }
        }
        return Insets.of(0, 0, 0, 0)
    }

    /**
     * Reads only the bottom side of the navigation bar insets, so a bar docked on the left or
     * right edge yields 0.
     */
    fun getNavigationBarHeight(activity: FragmentActivity?): Int {
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                val decorView = window.getDecorView()
                if (decorView != null) {
                    val insets = decorView.getRootWindowInsets()
                    if (insets != null) {
                        val insets2 = insets.getInsets(WindowInsets.Type.navigationBars())
                        if (insets2 != null) {
                            return insets2.bottom
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Passes imeType 0 and the system bars plus display cutout mask as systemBarsType. When the
     * consumer is called and with what is decided inside CommonInsetsUtils.
     */
    fun applyInsetsListener(activity: FragmentActivity?, consumer: Consumer<in Insets>?) {
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(activity, consumer = consumer, systemBarsType = WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(), imeType = 0)
    }

    /**
     * Passes systemBarsType 0 with no supplier and no consumer, and leaves the remaining
     * parameters at CommonInsetsUtils defaults.
     */
    fun applyDefaultInsets(activity: FragmentActivity?) {
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(activity, supplier = null, consumer = null, systemBarsType = 0)
    }
}
