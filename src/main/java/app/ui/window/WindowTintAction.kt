package app.ui.window

import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import app.log2.DesktopModeUtils
/**
 * Sets or clears the light status bar flag on the window's decor view so it matches tintColor, and
 * always returns Unit. It does nothing in desktop mode, when the active theme setting is empty, or
 * when that setting matches an entry in the list. Other visibility flags are kept by the or and
 * and masks.
 */
class WindowTintAction(private val tintColor: Int) : Function1<Window, Any?> {
    override fun invoke(window: Window): Any? {
        val decorView = window.decorView
        val c = window.context
        if (DesktopModeUtils.isInDesktopMode(c)) {
            return Unit
        }
        val currentThemePackage =
            Settings.System.getString(c.contentResolver, "current_sec_active_themepackage")
        if (TextUtils.isEmpty(currentThemePackage)) {
            return Unit
        }
        val whiteBgThemeList = arrayOf(
            "cn.com.sec.Paperfun.common",
            "Samsung.Empathy",
            "com.samsung.colorful_indie",
            "com.samsung.tungsten_gold",
            "com.samsung.www.Indie",
            "com.samsung.www.GoldPlatinum"
        )
        // 列表中的主题不调整状态栏图标颜色
        for (theme in whiteBgThemeList) {
            if (theme == currentThemePackage) {
                return Unit
            }
        }
        val color = tintColor
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // 三色分量相加不小于552视为浅色系
        if (r + g + b >= 552) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        }
        return Unit
    }
}
