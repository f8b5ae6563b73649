/*
 * Handles the pin-favorites switch. It stores the state on the fragment, refreshes the widget
 * data, then logs the new state as 1 or 0.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.widget.CompoundButton;

import com.samsung.android.app.reminder.R;

import app.analytics.SamsungAnalyticsHelper;

public final class PinFavoritesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetSettingFragment fragment;

    public PinFavoritesSwitchListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        // Stored before updateWidgetData is called. Unlike the completed switch, no view model
        // copy is written here.
        widgetSettingFragment.pinFavoritesToTop = isChecked;
        widgetSettingFragment.updateWidgetData();
        SamsungAnalyticsHelper.logEventWithValue(widgetSettingFragment.context, R.string.screen_widget_settings, R.string.event_widget_pin_favorites_to_top_setting, isChecked ? 1L : 0L);
    }
}
