package com.samsung.android.app.calendar.commonnotificationtype.salog.activity;

import network.ComponentBaseActivity;

/**
 * Analytics base of the notification-type and ringtone settings screens (the salog package's
 * counterpart of their Sa* fragments and preferences): it holds which settings screen this is,
 * as the subclasses set it through AbstractSettingsActivity.setSettingActivityType
 * (10 notification type, 11 ringtone picker).
 */
public abstract class SaAbstractSettingsActivity extends ComponentBaseActivity {
    /** The settings screen type this activity logs under; 0 until a subclass sets it. */
    protected int mSettingActivityType;
}
