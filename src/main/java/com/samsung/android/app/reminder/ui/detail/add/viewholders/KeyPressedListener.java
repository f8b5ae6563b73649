/*
 * Callbacks for the enter and backspace keys, plus a line limit the implementer reports.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public interface KeyPressedListener {
    int getLineLimit();

    void onEnter();

    void onBackspace();
}
