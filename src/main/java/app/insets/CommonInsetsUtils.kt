/*
 * Helpers for edge-to-edge windows: they read cutout safe insets through a hidden WindowInsets
 * method, detect cover-display and tablet-like layouts, and show or hide the status bar.
 * setStatusBarWindowInsetsWithIme wires a CommonContentViewInsetsCallback onto a view, with a
 * PaddingInsetsConsumer for padding and a minimum top.
 */
package app.insets

import android.app.Activity
import android.graphics.Insets
import android.view.DisplayCutout
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.reflect.SeslBaseReflector
import app.device.DeviceInfo
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.Logger2
import com.samsung.android.view.SemWindowManager
import text.highlight.CommonUiUtils
import ui.popover.PopOverUtils
import java.lang.reflect.Method
import java.util.function.Consumer
import java.util.function.Supplier

object CommonInsetsUtils {

    /**
     * Returns the cutout's safe insets, or all zeros when the hidden method is missing, returns
     * something other than a DisplayCutout, or throws.
     */
    fun getDisplayCutoutInsets(insets: WindowInsets?): Insets {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        try {
            val insetsMethod: Method? = SeslBaseReflector.getMethod(WindowInsets::class.java, "hidden_getDisplayCutoutForUdc")
            val displayCutout = if (insetsMethod != null) {
                SeslBaseReflector.invoke(insets, insetsMethod) as? DisplayCutout
            } else {
                null
            }
            if (displayCutout != null) {
                left = displayCutout.safeInsetLeft
                top = displayCutout.safeInsetTop
                right = displayCutout.safeInsetRight
                bottom = displayCutout.safeInsetBottom
            }
        } catch (e: Exception) {
            // values read before the failure are kept
        }
        return Insets.of(left, top, right, bottom)
    }

    @JvmStatic
    fun isFoldedOnCoverDisplay(activity: Activity): Boolean {
        val semWindowManager = SemWindowManager.getInstance()
        if (!DeviceInfo.isFoldable() || !semWindowManager.isFolded) {
            return false
        }
        val display = activity.display
        return display.displayId == 1
    }

    @JvmStatic
    fun isTabletLayout(activity: Activity?): Boolean {
        // By precedence this is (multi-window and tablet) or pop-over, so a pop-over alone is
        // enough.
        return ActivityUtils.isInMultiWindow(activity) && CommonUiUtils.isTabletDevice(activity)
                || PopOverUtils.isInPopOver(activity?.resources?.configuration)
    }

    @JvmStatic
    fun updateSystemBarsVisibility(activity: Activity?) {
        val decorView: View? = activity?.window?.decorView
        val windowInsetsController: WindowInsetsController? =
            if (decorView != null) activity?.window?.insetsController else null
        // Both a decor view and an insets controller are needed; without either, nothing changes.
        if (windowInsetsController == null) {
            Logger2.logError("CommonInsetsUtils", "failed to setStatusBarForOrientation")
            return
        }
        // Tablet layouts hide the status bar and let a swipe show it briefly; other layouts keep
        // it shown.
        if (isTabletLayout(activity)) {
            windowInsetsController.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsets.Type.statusBars())
        } else {
            windowInsetsController.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            windowInsetsController.show(WindowInsets.Type.statusBars())
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setStatusBarWindowInsetsWithIme(
        activity: Activity?,
        view: View? = activity?.window?.decorView,
        supplier: Supplier<Int?>? = null,
        consumer: Consumer<in Insets>?,
        systemBarsType: Int = if (PopOverUtils.isActivityInPopOver(activity)) WindowInsets.Type.systemBars() else WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(),
        imeType: Int = WindowInsets.Type.ime()) {
        if (activity == null || view == null) {
            Logger2.logError("CommonInsetsUtils", "setStatusBarWindowInsetsWithIme empty decorView")
            return
        }
        activity.window?.setDecorFitsSystemWindows(false)
        val supplier2 = BoxedIntSupplier(systemBarsType)
        val holder = BoxedIntHolder(imeType)
        // The padding consumer is never null here, so the callback always takes its
        // padding-provider branch; with no extra consumer, the cutout insets it computes are
        // dropped.
        val callback = CommonContentViewInsetsCallback(supplier2, holder,
            PaddingInsetsConsumer(supplier, consumer, activity, view),
            null)
        // One object serves as both insets listener and animation callback, because the deferral
        // flag set by the animation must be seen by the inset pass.
        view.setOnApplyWindowInsetsListener(callback)
        view.setWindowInsetsAnimationCallback(callback)
    }

}
