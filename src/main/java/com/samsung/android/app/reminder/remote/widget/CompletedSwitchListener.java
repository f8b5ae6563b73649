/*
 * Handles the show-completed switch. It copies the new state to the fragment and its view model,
 * refreshes the widget data, then logs an analytics event.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.widget.CompoundButton;

import com.samsung.android.app.reminder.R;

import app.analytics.SamsungAnalyticsHelper;
import app.util4.BooleanLog;

public final class CompletedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetSettingFragment fragment;

    public CompletedSwitchListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BooleanLog.logBoolean("mCompletedReminderSwitch ", "WidgetSettingFragment", isChecked);
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        // Both copies of the flag are written before updateWidgetData is called.
        widgetSettingFragment.showCompleted = isChecked;
        widgetSettingFragment.viewModel.showCompleted = isChecked;
        widgetSettingFragment.updateWidgetData();
        // The analytics detail and value come from completedSwitch rather than isChecked: "Show"
        // and 1 when it is checked, "Hide" and 0 otherwise.
        SamsungAnalyticsHelper.logEventWithDetailAndValue(widgetSettingFragment.context, R.string.screen_widget_settings, 2131952450,
                widgetSettingFragment.completedSwitch.isChecked() ? "Show" : "Hide",
                widgetSettingFragment.completedSwitch.isChecked() ? 1 : 0);
    }
}
