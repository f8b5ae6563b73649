/*
 * Base activity that records the package flag in onCreate and sends every key event to EventLogger
 * under screen id "131" before normal dispatch, whatever the flag holds.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.salog;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import eventlog.EventLogger;

import app.keyguard.ReminderPackageChecker;

public abstract class SaCarActivity extends AppCompatActivity {
    /**
     * Holds null until onCreate, so unboxing it earlier throws NullPointerException.
     */
    public Boolean mIsCalendarPackage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mIsCalendarPackage = Boolean.valueOf(ReminderPackageChecker.isNotReminderApp(this));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        EventLogger.logKeyEvent("131", keyEvent);
        // The superclass result is returned unchanged, so logging never consumes a key event;
        // because the method is final, subclasses cannot skip the logging.
        return super.dispatchKeyEvent(keyEvent);
    }
}
