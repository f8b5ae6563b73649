/*
 * Follows the app bar's vertical offset, scaling the preview item and shifting the preview
 * containers as the bar collapses and expands.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;


public final class PreviewOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final WidgetSettingFragment fragment;
    public final int threshold;
    public final View targetView;
    public final FrameLayout secondContainer;
    public final View anchorView;
    public final FrameLayout containerLayout;
    public final boolean animate;

    public PreviewOffsetListener(WidgetSettingFragment widgetSettingFragment, int threshold, View view, boolean animate, FrameLayout frameLayout, FrameLayout frameLayout2, View view2) {
        this.fragment = widgetSettingFragment;
        this.threshold = threshold;
        this.targetView = view;
        this.animate = animate;
        this.containerLayout = frameLayout;
        this.secondContainer = frameLayout2;
        this.anchorView = view2;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so this
        // is the bar's visible height; for example, 400 px with an offset of -150 gives 250.
        int height = this.fragment.appBarLayout.getHeight() + verticalOffset;
        int threshold = this.threshold;
        View view = this.targetView;
        boolean animate = this.animate;
        View container = this.containerLayout;
        if (height <= threshold) {
            view.setPivotY(0.0f);
            // Scale grows with how far the visible height is below the threshold: a threshold of
            // 300 and a height of 250 give a scaleY of 50, pinned to the top edge.
            float scale = threshold - height;
            view.setScaleY(scale);
            if (!animate) {
                container.setTranslationY(scale);
            }
        } else {
            view.setScaleY(0.0f);
            container.setTranslationY(0.0f);
        }
        if (!animate) {
            // Without animate, the second container and the spacer move by the offset's magnitude;
            // an offset of -150 shifts them by +150.
            float translation = -verticalOffset;
            this.secondContainer.setTranslationY(translation);
            this.anchorView.setTranslationY(translation);
        }
    }
}
