/*
 * Groups stateless checks on the device, its displays and Jackson types.
 */
package app.ui

import android.content.Context
import android.hardware.display.DisplayManager
import android.text.TextUtils
import android.view.Display
import app.device.DeviceInfo
import app.state.ScreenState
import com.fasterxml.jackson.databind.JavaType

object DeviceChecker {
    /** Whether the tablet layout is used (FeatureUtils2's tablet UI check). */
    @JvmStatic
    fun isTablet(context: Context?): Boolean = com.samsung.android.app.reminder.base.utils.FeatureUtils2.isTabletUi(context)

    @JvmStatic
    fun findDisplayByCategory(context: Context, category: String?): Display? {
        val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        if (!TextUtils.isEmpty(category)) {
            val displays: Array<Display> = displayManager.getDisplays(category)
            if ("com.samsung.android.hardware.display.category.BUILTIN" == category && displays.size > 1) {
                return displays[1]
            }
            if ("com.samsung.android.hardware.display.category.VIEW_COVER_DISPLAY" == category && displays.size != 0) {
                return displays[0]
            }
        }
        return null
    }

    @JvmStatic
    fun isOnCoverDisplay(context: Context?): Boolean {
        // True only on a flip foldable with the screen on, when the context's display has id 1. A
        // null context gives false.
        return context != null && DeviceInfo.isFlipFoldable() && ScreenState.isOn
                && context.getDisplay().getDisplayId() == 1
    }

    @JvmStatic
    fun isSerializableContainer(javaType: JavaType): Boolean {
        if (javaType.isContainerType()) {
            val raw: Class<*> = javaType.getRawClass()
            // Byte arrays, char arrays and map-like types are excluded, and non-container types
            // fall through to false below.
            return !((raw == ByteArray::class.java) || (raw == CharArray::class.java) || javaType.isMapLikeType())
        }
        return false
    }
}
