/*
 * Reacts to a background type pick. It maps the position to a color mode, rederives alpha from the
 * seek bar, refreshes the widget color, logs the mode, updates the label text and closes the
 * picker popup.
 */
package com.samsung.android.app.reminder.remote.widget;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionCallback;

import app.analytics.SamsungAnalyticsHelper;

public final class ConditionTypeListener implements ConditionCallback {
    public final WidgetSettingFragment fragment;

    public ConditionTypeListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onItemSelected(int position) {
        int colorMode;
        int alpha;
        // Position 1 gives mode 0, position 2 gives mode 1, and any other position, 0 included,
        // gives mode 2.
        if (position == 1) {
            colorMode = 0;
        } else if (position != 2) {
            colorMode = 2;
        } else {
            colorMode = 1;
        }
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        widgetSettingFragment.colorMode = colorMode;
        // Alpha is recomputed from the seek bar's current step: 0 gives 70, 2 gives 0, anything
        // else gives 35. This is the same transparency mapping WidgetSeekBarListener uses.
        int progress = widgetSettingFragment.alphaSeekBar.getProgress();
        if (progress == 0) {
            alpha = 70;
        } else if (progress != 2) {
            alpha = 35;
        } else {
            alpha = 0;
        }
        widgetSettingFragment.alphaValue = alpha;
        widgetSettingFragment.updateWidgetColor();
        SamsungAnalyticsHelper.logEventWithValue(widgetSettingFragment.context, R.string.screen_widget_settings, R.string.event_background_type_setting, widgetSettingFragment.colorMode);
        // The label follows the raw position, not the color mode: 0 picks the first label, 1 the
        // second and any other position the third.
        widgetSettingFragment.categoryText.setText(position == 0 ? widgetSettingFragment.colorModeLabelFirst : position == 1 ? widgetSettingFragment.colorModeLabelSecond : widgetSettingFragment.colorModeLabelThird);
        widgetSettingFragment.conditionPicker.dismissPopup();
        widgetSettingFragment.categoryText.requestFocus();
    }
}
