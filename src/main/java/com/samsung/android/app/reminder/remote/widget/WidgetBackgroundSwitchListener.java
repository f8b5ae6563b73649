/*
 * Handles the background switch. It stores the flag, updates the settings visibility, shows the
 * color section only for a 2x2 widget with the background on, then redraws the widget colors.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.widget.CompoundButton;

import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;

public final class WidgetBackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetSettingFragment fragment;

    public WidgetBackgroundSwitchListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        widgetSettingFragment.widgetBackground = isChecked;
        widgetSettingFragment.setSettingsVisibility(isChecked);
        boolean showColorSection = false;
        if (widgetSettingFragment.widgetBackground && WidgetUtils.isWidget2x2(widgetSettingFragment.appWidgetId, widgetSettingFragment.context)) {
            showColorSection = true;
        }
        // 0 and 8 are View.VISIBLE and View.GONE; turning the background off always hides the
        // color section.
        widgetSettingFragment.colorSection.setVisibility(showColorSection ? 0 : 8);
        widgetSettingFragment.updateWidgetColor();
    }
}
