/*
 * Callback with no arguments, run once an awaited step has finished.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public interface CompletionCallback {
    void onComplete();
}
