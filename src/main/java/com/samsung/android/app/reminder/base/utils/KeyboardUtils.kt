package com.samsung.android.app.reminder.base.utils

import android.content.Context
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import appcontext.AppContextHolder

/**
 * Returns true only when the IME was hidden and clearFocus was requested. If the IME was hidden
 * without clearFocus, it returns false.
 */
fun hideKeyboard(view: View?, clearFocus: Boolean): Boolean {
    if (view == null) return false
    val imm = androidx.compose.foundation.text.input.internal.s_2.a(view, "input_method", "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager") as InputMethodManager
    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
    return if (imm.hideSoftInputFromWindow(view.windowToken, 2) && clearFocus) {
        view.clearFocus()
        true
    } else {
        false
    }
}

/**
 * Uses the view's own root insets when it is attached. A detached view falls back to the app
 * context's current window metrics, and a null view gives false.
 */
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

fun isImeVisibleOnDisplay(): Boolean {
    val visible = AppContextHolder.getContext().getSystemService(WindowManager::class.java)
        ?.currentWindowMetrics
        ?.windowInsets
        ?.isVisible(WindowInsets.Type.ime()) == true
    return visible
}

fun isImeVisibleIn(context: Context?): Boolean {
    if (context == null) return isImeVisibleOnDisplay()
    val visible = context.getSystemService(WindowManager::class.java)
        ?.currentWindowMetrics
        ?.windowInsets
        ?.isVisible(WindowInsets.Type.ime()) == true
    return visible
}

/**
 * Uses display-wide IME state when the view is null or has no root insets yet.
 */
fun isImeShown(view: View?): Boolean {
    return if (view == null || view.rootWindowInsets == null) {
        isImeVisibleOnDisplay()
    } else {
        isImeVisible(view)
    }
}

/**
 * Does nothing unless the view has focus and its window has focus too.
 */
fun showKeyboard(view: View) {
    if (!view.hasFocus() || !view.hasWindowFocus()) {
        return
    }
    val imm = androidx.compose.foundation.text.input.internal.s_2.a(view, "input_method", "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager") as InputMethodManager
    // Skips the request when an IME is already shown or an accessory keyboard is attached. Flag 1
    // is SHOW_IMPLICIT.
    if (!isImeVisibleOnDisplay() && !imm.semIsAccessoryKeyboard()) {
        imm.showSoftInput(view, 1)
    }
}
