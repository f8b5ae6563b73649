/*
 * Applies window insets to two spacer views. In landscape, the start and end views take the left
 * and right insets as widths; otherwise they take the top and bottom insets as heights. Both views
 * then get their layout params set again.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

import app.log2.ActivityUtils2;

public final class WindowInsetsLayoutConsumer implements Consumer {
    public final WidgetSettingFragment fragment;
    public final ViewGroup.LayoutParams startParams;
    public final ViewGroup.LayoutParams endParams;
    public final View startView;
    public final View endView;

    public WindowInsetsLayoutConsumer(WidgetSettingFragment widgetSettingFragment, ViewGroup.LayoutParams layoutParams, ViewGroup.LayoutParams layoutParams2, View view, View view2) {
        this.fragment = widgetSettingFragment;
        this.startParams = layoutParams;
        this.endParams = layoutParams2;
        this.startView = view;
        this.endView = view2;
    }

    @Override
    public final void accept(Object item) {
        Insets insets = (Insets) item;
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        boolean isLandscape = ActivityUtils2.isLandscape(widgetSettingFragment.context);
        ViewGroup.LayoutParams layoutParams = this.startParams;
        ViewGroup.LayoutParams layoutParams2 = this.endParams;
        // For example, landscape insets of left 80 and right 0 make the start view 80 px wide and
        // the end view 0 px wide, while their heights stay unchanged.
        if (isLandscape) {
            layoutParams.width = insets.left;
            layoutParams2.width = insets.right;
            widgetSettingFragment.context.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_height);
            widgetSettingFragment.getPreviewWidth(widgetSettingFragment.context);
            int widthPixels = widgetSettingFragment.context.getResources().getDisplayMetrics().widthPixels;
            if (ActivityUtils2.isFoldable(widgetSettingFragment.context)) {
                widgetSettingFragment.context.getResources().getFloat(R.dimen.widget_setting_foldable_matrix_rate);
            }
        } else {
            layoutParams.height = insets.top;
            layoutParams2.height = insets.bottom;
        }
        // The params objects were changed in place, but setLayoutParams is still needed because it
        // requests a layout pass with the new sizes.
        this.startView.setLayoutParams(layoutParams);
        this.endView.setLayoutParams(layoutParams2);
    }
}
