package com.samsung.android.app.reminder.ui.utils

import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.google.android.material.snackbar.Snackbar

/**
 * Keeps a snackbar above the keyboard while the keyboard slides in or out: on each animation
 * frame the snackbar is lifted by the current IME height (less the navigation bar it already
 * sits over).
 */
class SnackBarInsetsCallback(private val snackBar: Snackbar) :
    WindowInsetsAnimation.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: MutableList<WindowInsetsAnimation>
    ): WindowInsets {
        val ime = insets.getInsets(WindowInsets.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        snackBar.view.translationY = -(ime - bars).coerceAtLeast(0).toFloat()
        return insets
    }
}
