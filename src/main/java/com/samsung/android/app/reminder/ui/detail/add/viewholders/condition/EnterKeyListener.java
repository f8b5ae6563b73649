/*
 * Swallows Enter presses on key-down. Enter key-up and all other keys return false and go on to
 * the view's normal handling.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    // Consumes Enter key-down events
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
