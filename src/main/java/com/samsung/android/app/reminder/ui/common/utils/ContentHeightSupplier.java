/*
 * Lazy initializer for WindowMetricsHelper's content height: the window height in pixels minus the
 * top and bottom insets. For example, a 2400 px window with insets of 100 and 50 yields 2250.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.graphics.Insets;

import kotlin.jvm.functions.Function0;

public final class ContentHeightSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public ContentHeightSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        return Integer.valueOf((windowMetricsHelper.heightPx() - ((Insets) windowMetricsHelper.insetsValue$delegate.getValue()).top) - ((Insets) windowMetricsHelper.insetsValue$delegate.getValue()).bottom);
    }
}
