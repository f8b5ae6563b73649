package com.samsung.android.app.reminder.ui.utils

import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets

/**
 * A global layout listener on view's tree that tells [listener] when the soft keyboard of view's
 * window is shown or hidden (the argument is the new state: true while it is shown).
 */
class SoftInputStateWatcher(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    var listener: StateListener2? = null
    private var imeShown: Boolean? = null

    override fun onGlobalLayout() {
        val shown = view.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
        if (imeShown == shown) {
            return
        }
        imeShown = shown
        listener?.onStateChanged(shown)
    }
}
