/*
 * A base activity that records, in onCreate, whether ReminderPackageChecker.isNotReminderApp
 * reports true for it. isChinaRegion stays null until onCreate runs, so subclasses must read it
 * only after that.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;
import android.view.KeyEvent;

import app.keyguard.ReminderPackageChecker;

import network.ComponentBaseActivity;

public abstract class BaseLocationActivity extends ComponentBaseActivity {
    public Boolean isChinaRegion;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isChinaRegion = Boolean.valueOf(ReminderPackageChecker.isNotReminderApp(this));
    }
}
