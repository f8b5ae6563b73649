/*
 * Runs the given action for Enter or numpad Enter on key-down only and consumes that event; key-up
 * events and other keys pass on unhandled.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.KeyEvent
import android.view.View

class EnterKeyListener2(private val action: () -> Unit) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
        ) {
            action.invoke()
            return true
        }
        return false
    }
}
