/*
 * Sets a target view's height to the app bar's current height plus the preview padding, and gives
 * the container the same bottom margin.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.app.reminder.R;

public final class InsetsPaddingRunnable implements Runnable {
    public final WidgetSettingFragment fragment;
    public final View target;
    public final FrameLayout container;

    public InsetsPaddingRunnable(WidgetSettingFragment widgetSettingFragment, View view, FrameLayout frameLayout) {
        this.fragment = widgetSettingFragment;
        this.target = view;
        this.container = frameLayout;
    }

    @Override
    public final void run() {
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        // Returns early on a detached fragment, because Fragment.getResources needs an attached
        // context.
        if (!widgetSettingFragment.isAdded()) {
            return;
        }
        int dimensionPixelSize = widgetSettingFragment.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_padding);
        // For example, a 300 px app bar with 24 px padding gives 324, used both as the view height
        // and as the container's bottom margin.
        int height = widgetSettingFragment.appBarLayout.getHeight() + dimensionPixelSize;
        View view = this.target;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        FrameLayout frameLayout = this.container;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams2.bottomMargin = height;
        frameLayout.setLayoutParams(layoutParams2);
    }
}
