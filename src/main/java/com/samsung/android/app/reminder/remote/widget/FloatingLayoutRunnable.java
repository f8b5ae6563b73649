/*
 * Posted runnable that lets a floating bottom layout draw outside its ConstraintLayout parent and
 * then shifts it up by 15 dp, measured with the fragment's display metrics.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.util.TypedValue;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;

public final class FloatingLayoutRunnable implements Runnable {
    public final WidgetSettingFragment fragment;
    public final FloatingBottomLayout floatingLayout;

    public FloatingLayoutRunnable(WidgetSettingFragment widgetSettingFragment, FloatingBottomLayout floatingBottomLayout) {
        this.fragment = widgetSettingFragment;
        this.floatingLayout = floatingBottomLayout;
    }

    @Override
    public final void run() {
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        widgetSettingFragment.getClass();
        FloatingBottomLayout floatingBottomLayout = this.floatingLayout;
        // Clipping is turned off only when the direct parent is a ConstraintLayout, so the upward
        // shift is not cut off at that parent's bounds; any other parent keeps its clipping.
        ViewParent parent = floatingBottomLayout.getParent();
        if (parent instanceof ConstraintLayout) {
            ((ConstraintLayout) parent).setClipChildren(false);
        }
        // Unit 1 in applyDimension is dp, so at density 2.0 the 15 dp become 30 px and
        // translationY is set to -30; the int cast drops any fraction before the sign is flipped.
        floatingBottomLayout.setTranslationY(-((int) TypedValue.applyDimension(1, 15.0f, widgetSettingFragment.getResources().getDisplayMetrics())));
    }
}
