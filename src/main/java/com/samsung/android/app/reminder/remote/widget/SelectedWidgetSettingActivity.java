/*
 * Settings screen for widget type 0. It sets the type before the base activity is created and
 * routes sort picks to the shared fragment.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.os.Bundle;

import com.samsung.android.app.reminder.ui.list.main.IndexCallback;

import app.log2.AppLogger;

public class SelectedWidgetSettingActivity extends WidgetSettingBaseActivity implements IndexCallback {
    @Override
    public final void onCreate(Bundle bundle) {
        AppLogger.logDebug("SelectedWidgetSettingActivity", "onCreate");
        AppLogger.logDebug("WidgetSettingBaseActivity", "getWidgetType :: ");
        // Set before super.onCreate so the type is already in place when the base class's creation
        // runs.
        widgetType = 0;
        super.onCreate(bundle);
    }

    @Override
    public final void onOptionSelected(int which) {
        fragment.setSortingType(which);
        fragment.applySortingType();
    }
}
