/*
 * Runs the widget settings screen on top of the shared base activity, which it starts with a fixed
 * widget type of 1. A back press ends the widget setting flow instead of taking the default back
 * behaviour. Sorting choices from the index callback and widget type choices from the settings
 * callback both go to the base class's fragment. Each choice is stored first and then applied, so
 * the fragment redraws with the new value.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.os.Bundle;

import com.samsung.android.app.reminder.R;

import logging.Logger;

import callbacks.WidgetSettingCallback;

import app.analytics.SamsungAnalyticsHelper;

import com.samsung.android.app.reminder.remote.widget.WidgetSettingBaseActivity;
import com.samsung.android.app.reminder.ui.list.main.IndexCallback;

public class WidgetSettingActivity extends WidgetSettingBaseActivity implements WidgetSettingCallback, IndexCallback {
    private static final String TAG = "WidgetSettingActivity";

    @Override
    public final void logBackKeyEvent() {
        SamsungAnalyticsHelper.logEvent(this, R.string.screen_widget_settings, R.string.event_back_key, null, null);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
        // Runs the base class's finishing step in place of super.onBackPressed, so the default
        // back handling never runs here.
        finishWidgetSetting();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        Logger.d(TAG, "onCreate");
        Logger.d(TAG, "getWidgetType");
        Logger.d("WidgetSettingBaseActivity", "getWidgetType :: ");
        // Set before super.onCreate, so the value is already in place while the base class builds
        // the screen.
        this.widgetType = 1;
        super.onCreate(bundle);
    }

    @Override // android.app.Activity
    public final void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public final void onOptionSelected(int which) {
        // The sorting type must be stored before applySortingType runs, or the old order would be
        // reapplied.
        this.fragment.setSortingType(which);
        this.fragment.applySortingType();
    }

    @Override // callbacks.WidgetSettingCallback
    public final void onWidgetTypeSelected(int i) {
        // The type is stored first so that refresh draws with the newly selected widget type.
        this.fragment.setWidgetType(i);
        this.fragment.refresh();
    }
}
