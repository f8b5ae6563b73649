/*
 * Base activity that sets the package flag in onCreate and immediately records a screen log: "062"
 * when the flag is true, "131" otherwise. Key events are always logged under "131", whichever
 * screen was recorded, and are then dispatched normally.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.salog;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import eventlog.EventLogger;

import analytics.Analytics;

import app.keyguard.ReminderPackageChecker;

public abstract class SaLocationActivity extends AppCompatActivity {
    /**
     * Holds null until onCreate assigns it, so unboxing it before then throws
     * NullPointerException.
     */
    public Boolean mIsCalendarPackage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Boolean isCalendarPackage = Boolean.valueOf(ReminderPackageChecker.isNotReminderApp(this));
        this.mIsCalendarPackage = isCalendarPackage;
        // The screen log is sent on every onCreate, so a recreated activity records its screen
        // again.
        if (isCalendarPackage.booleanValue()) {
            Analytics.insertScreenLog("062");
        } else {
            Analytics.insertScreenLog("131");
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        EventLogger.logKeyEvent("131", keyEvent);
        return super.dispatchKeyEvent(keyEvent);
    }
}
