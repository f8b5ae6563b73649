/*
 * Hides the soft keyboard for the root view's window, and clears focus from the root view only
 * when a keyboard was actually hidden.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.inputmethod.InputMethodManager

class HideKeyboardRunnable(private val fragment: QuickAddBottomSheetFragment) : Runnable {

    override fun run() {
        val rootView = this.fragment.rootView
        val systemService = rootView.context.getSystemService("input_method")
        val imm = systemService as InputMethodManager
        // Flag 2 is HIDE_NOT_ALWAYS; the call returns true only when it hid the keyboard.
        if (imm.hideSoftInputFromWindow(rootView.windowToken, 2)) {
            rootView.clearFocus()
        }
    }
}
