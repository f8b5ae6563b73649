/*
 * Per-session state for the widget settings screen: the activity, its fragment, two status flags,
 * and preferences created lazily.
 */
package com.samsung.android.app.reminder.remote.widget;

import app.prefs2.WidgetPrefs;

import app.lifecycle.Startable;

public final class WidgetSession implements Startable {
    public WidgetSettingBaseActivity activity;
    public WidgetSettingFragment fragment;
    public WidgetPrefs prefs;
    public boolean started;
    public boolean refreshing;

    public final WidgetPrefs getHelper() {
        // Built from whatever activity is set at the first call; later calls return that same
        // instance.
        if (this.prefs == null) {
            WidgetSettingBaseActivity widgetSettingBaseActivity = this.activity;
            this.prefs = new WidgetPrefs(widgetSettingBaseActivity);
        }
        return this.prefs;
    }
}
