/*
 * Registers or unregisters a key code as a system key event for an activity's component through
 * SemWindowManager; non-Activity contexts are ignored, and any exception is logged and swallowed.
 */
package app.ui

import android.app.Activity
import android.content.Context
import app.log2.AppLogger
import com.samsung.android.view.SemWindowManager

fun setSystemKeyEvent(context: Context, keyCode: Int, enable: Boolean) {
    if (context is Activity) {
        try {
            val compName = context.componentName
            if (enable) {
                SemWindowManager.getInstance().registerSystemKeyEvent(keyCode, compName, 3)
            } else {
                SemWindowManager.getInstance().unregisterSystemKeyEvent(keyCode, compName)
            }
        } catch (e: Exception) {
            AppLogger.e("SViewCoverManager", "failed to requestSystemKeyEvent ($keyCode, $enable): $e")
        }
    }
}
