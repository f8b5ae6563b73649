/*
 * Callback with no arguments that MapJsBridge.postOnMainThread runs on the main looper.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public interface MainThreadCallback {
    void invoke();
}
