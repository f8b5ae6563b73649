/*
 * Seek bar listener whose target is used in two ways. applyPresetState casts it to a PresetAdapter
 * to enable or disable preset selection. onProgressChanged casts it to a WidgetSettingFragment,
 * maps the three-step bar to a transparency value, updates the accessibility descriptions, redraws
 * the widget color and logs the opacity.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.view.View;

import androidx.appcompat.widget.SeslSeekBar;


import com.samsung.android.app.reminder.R;

import app.analytics.SamsungAnalyticsHelper;
import preset.CustomPresetFragment;
import preset.PresetAdapter;

public final class WidgetSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    /**
     * Its runtime type must match the method called; the wrong type fails with a
     * ClassCastException.
     */
    public final Object target;

    public WidgetSeekBarListener(Object target) {
        this.target = target;
    }

    /**
     * Enables or disables the adapter, copies the flag to the host fragment's clickable field and
     * rebuilds its options menu. Unless skipNotify is set, it then redraws every item from
     * position 1; with 5 items, that is 4 items starting at 1.
     */
    public void applyPresetState(boolean selectionEnabled, boolean skipNotify) {
        PresetAdapter presetAdapter = (PresetAdapter) this.target;
        presetAdapter.setEnabled(selectionEnabled);
        CustomPresetFragment host = presetAdapter.getFragment();
        if (host != null) {
            CustomPresetFragment customPresetFragment = host;
            customPresetFragment.clickable = selectionEnabled;
            customPresetFragment.requireActivity().invalidateOptionsMenu();
        }
        if (!skipNotify) {
            presetAdapter.notifyItemRangeChanged(1, presetAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onProgressChanged(SeslSeekBar seslSeekBar, int progress, boolean fromUser) {
        int alpha;
        int opacity;
        WidgetSettingFragment widgetSettingFragment = (WidgetSettingFragment) this.target;
        // Each step maps to a transparency and an opacity that sum to 100: step 0 gives 70/30,
        // step 1 gives 35/65, step 2 gives 0/100. Out-of-range values fall back to step 1.
        switch (progress) {
            case 0:
                alpha = 70;
                opacity = 30;
                break;
            case 1:
                alpha = 35;
                opacity = 65;
                break;
            case 2:
                alpha = 0;
                opacity = 100;
                break;
            default:
                alpha = 35;
                opacity = 65;
                break;
        }
        widgetSettingFragment.alphaValue = alpha;
        // The section description starts with the percentage, for example "65%," followed by the
        // opacity text; the seek bar gets the text alone.
        StringBuilder description = new StringBuilder();
        description.append(opacity);
        description.append("%,");
        description.append(widgetSettingFragment.getResources().getString(R.string.widget_new_reminder_opacity_description));
        StringBuilder seekBarDescription = new StringBuilder();
        seekBarDescription.append(widgetSettingFragment.getResources().getString(R.string.widget_new_reminder_opacity_description));
        View view = widgetSettingFragment.backgroundSection;
        if (view != null) {
            view.setContentDescription(description);
        }
        View view2 = widgetSettingFragment.alphaSeekBar;
        if (view2 != null) {
            view2.setContentDescription(seekBarDescription);
        }
        widgetSettingFragment.updateWidgetColor();
        // The logged value is the opacity, not the stored transparency.
        SamsungAnalyticsHelper.logEventWithValue(widgetSettingFragment.context, R.string.screen_widget_settings, R.string.event_background_change_setting, opacity);
    }

    @Override
    public void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
    }
}
