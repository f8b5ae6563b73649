/*
 * Reuses the library repeat picker, adding an event-log entry for each dispatched key and a
 * HttpUtils.applyOptional call after every configuration change.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.samsung.android.app.reminder.R;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

import eventlog.EventLogger;
import app.appsearch.util.HttpUtils;

public class RepeatCloneActivity extends RepeatActivity {

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Logging happens before delegation, so keys that the picker consumes are still recorded.
        EventLogger.logKeyEvent(this, keyEvent, R.string.screen_edit_condition_repeatpicker);
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        HttpUtils.applyOptional(this);
    }
}
