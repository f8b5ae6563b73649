/*
 * Lazy initializer for WindowMetricsHelper's content width: the window width in pixels minus the
 * left and right insets. For example, a 1080 px window with insets of 40 and 40 yields 1000.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.graphics.Insets;

import kotlin.jvm.functions.Function0;

public final class ContentWidthSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public ContentWidthSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        return Integer.valueOf((windowMetricsHelper.widthPx() - ((Insets) windowMetricsHelper.insetsValue$delegate.getValue()).left) - ((Insets) windowMetricsHelper.insetsValue$delegate.getValue()).right);
    }
}
