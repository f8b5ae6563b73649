/*
 * Hides and shows the soft keyboard and reports whether the IME is visible. When a view is
 * attached, visibility comes from its root window insets. Otherwise it comes from a
 * WindowManager's current window metrics, taken from the given context or from AppContextHolder's
 * context. isShown chooses between these sources by context type.
 */
package com.samsung.android.app.reminder.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import appcontext.AppContextHolder
import semcompat.semIsAccessoryKeyboard

object KeyboardUtils {

@JvmStatic
fun hideKeyboard(view: View?, clearFocus: Boolean): Boolean {
    if (view == null) return false
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns true only when the hide request succeeded and clearFocus was requested; focus is
    // cleared only in that case.
    return if (imm.hideSoftInputFromWindow(view.windowToken, 2) && clearFocus) {
        view.clearFocus()
        true
    } else {
        false
    }
}

@JvmStatic
fun isImeVisible(view: View?): Boolean {
    val insets = view?.rootWindowInsets
    if (insets != null) {
        return insets.isVisible(WindowInsets.Type.ime())
    }
    if (view == null) return false
    val visible = AppContextHolder.getContext().getSystemService(WindowManager::class.java)
        ?.currentWindowMetrics
        ?.windowInsets
        ?.isVisible(WindowInsets.Type.ime()) == true
    return if (visible) true else false
}

@JvmStatic
fun isImeVisibleOnDisplay(): Boolean {
    val visible = AppContextHolder.getContext().getSystemService(WindowManager::class.java)
        ?.currentWindowMetrics
        ?.windowInsets
        ?.isVisible(WindowInsets.Type.ime()) == true
    return visible
}

@JvmStatic
fun isImeVisibleIn(context: Context?): Boolean {
    if (context == null) return isImeVisibleOnDisplay()
    val visible = context.getSystemService(WindowManager::class.java)
        ?.currentWindowMetrics
        ?.windowInsets
        ?.isVisible(WindowInsets.Type.ime()) == true
    return visible
}

@JvmStatic
fun isImeShown(view: View?): Boolean {
    return if (view == null || view.rootWindowInsets == null) {
        isImeVisibleOnDisplay()
    } else {
        isImeVisible(view)
    }
}

@JvmStatic
fun showKeyboard(view: View) {
    // The request is dropped unless the view holds focus in a focused window. It is also skipped
    // when the IME already shows or when semIsAccessoryKeyboard reports true.
    if (!view.hasFocus() || !view.hasWindowFocus()) {
        return
    }
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (!isImeVisibleOnDisplay() && !imm.semIsAccessoryKeyboard()) {
        imm.showSoftInput(view, 1)
    }
}

/**
 * For an activity the IME state of its focused view's window (or its decor view); other contexts
 * use their display's window metrics.
 */
@JvmStatic
fun isShown(context: Context?): Boolean {
    // An activity with no window falls back to its own window metrics; otherwise the focused view
    // decides, or the decor view when nothing has focus.
    if (context is Activity) {
        val window = context.window ?: return isImeVisibleIn(context)
        return isImeShown(context.currentFocus ?: window.decorView)
    }
    return isImeVisibleIn(context)
}
}
