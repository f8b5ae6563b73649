/*
 * Callback for reminder counts, reported either as loaded or as updated values.
 */
package com.samsung.android.app.reminder.remote.widget;

public interface ComplicationStateCallback {
    void onCountLoaded(int count);

    void onCountUpdated(int count);
}
