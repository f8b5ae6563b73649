/*
 * A base activity that stores, in onCreate, whether ReminderPackageChecker.isNotReminderApp
 * reports true. It then logs a screen view through one of two channels, chosen by that flag.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;
import android.view.KeyEvent;

import analytics.Analytics;

import app.keyguard.ReminderPackageChecker;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;

import network.ComponentBaseActivity;

public abstract class BaseLocationScreen extends ComponentBaseActivity {
    public Boolean isChinaRegion;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (this.isChinaRegion.booleanValue()) {
            return super.dispatchKeyEvent(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is stored before the branch, so subclasses can read it as soon as their call to
        // super.onCreate returns.
        Boolean valueOf = Boolean.valueOf(ReminderPackageChecker.isNotReminderApp(this));
        this.isChinaRegion = valueOf;
        if (valueOf.booleanValue()) {
            AlarmUtils.setScreenFlow("062");
        } else {
            Analytics.logScreen("131");
        }
    }
}
