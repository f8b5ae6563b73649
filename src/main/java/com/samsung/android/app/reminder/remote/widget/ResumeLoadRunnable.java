/*
 * Refreshes the settings screen when run. It skips a detached fragment. If notification permission
 * is present, it reloads widget data and sets visibility from the widget's source; if not, it
 * hides the settings.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;
import android.view.View;

import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;

import app.log2.AppLogger;

public final class ResumeLoadRunnable implements Runnable {
    public final WidgetSettingFragment fragment;

    public ResumeLoadRunnable(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void run() {
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        if (!widgetSettingFragment.isAdded()) {
            AppLogger.logInfo("WidgetSettingFragment", "Fragment not added in onResume, skip loadReminder");
            return;
        }
        // With permission, the settings are shown only for a OneUI Spage source with the
        // background on, and the rounded container only for that source.
        if (widgetSettingFragment.hasNotificationPermission()) {
            Context context = widgetSettingFragment.context;
            boolean isOneUiSpageSource = WidgetUtils.isOneUiSpageSource(widgetSettingFragment.appWidgetId, context);
            widgetSettingFragment.updateWidgetData();
            widgetSettingFragment.setSettingsVisibility(isOneUiSpageSource && widgetSettingFragment.widgetBackground);
            widgetSettingFragment.roundedContainer.setVisibility(isOneUiSpageSource ? View.VISIBLE : View.GONE);
            return;
        }
        // Without permission, no data is reloaded and both the settings and the rounded container
        // are hidden.
        widgetSettingFragment.setSettingsVisibility(false);
        widgetSettingFragment.roundedContainer.setVisibility(View.GONE);
    }
}
