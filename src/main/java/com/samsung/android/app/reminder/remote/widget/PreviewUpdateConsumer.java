/*
 * Pushes the fragment's current look settings into a ReminderWidgetSettingView preview. The
 * animate flag is fixed when the consumer is constructed.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.function.Consumer;

import app.reminder.widget.ReminderWidgetSettingView;

public final class PreviewUpdateConsumer implements Consumer {
    public final WidgetSettingFragment fragment;
    public final boolean animate;

    public PreviewUpdateConsumer(WidgetSettingFragment widgetSettingFragment, boolean animate) {
        this.fragment = widgetSettingFragment;
        this.animate = animate;
    }

    @Override
    public final void accept(Object item) {
        ReminderWidgetSettingView reminderWidgetSettingView = (ReminderWidgetSettingView) item;
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        // Transparency percent turned into opacity: 70 gives 0.3, and 0 gives 1.0.
        float alpha = 1.0f - (widgetSettingFragment.alphaValue / 100.0f);
        int shape = widgetSettingFragment.backgroundShape;
        int color = widgetSettingFragment.widgetColor;
        boolean background = widgetSettingFragment.widgetBackground;
        boolean showCompleted = widgetSettingFragment.showCompleted;
        reminderWidgetSettingView.showPreview(alpha, shape, color, background, this.animate, showCompleted);
    }
}
