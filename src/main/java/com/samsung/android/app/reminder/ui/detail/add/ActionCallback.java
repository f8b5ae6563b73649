/*
 * Declares a single no-argument callback that implementers run as an action.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public interface ActionCallback {
    void onAction();
}
