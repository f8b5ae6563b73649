/*
 * Callbacks for an operation's start, string result, error and cancellation.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

public interface ComponentCallback {
    void onCancel();

    void onError(Exception exc);

    void onResult(String str);

    void onStart();
}
