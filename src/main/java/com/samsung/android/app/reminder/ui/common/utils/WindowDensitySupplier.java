/*
 * Lazy initializer for the window's display density. Without window metrics it returns 1.0, so dp
 * values then equal pixel values rather than dividing by zero.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.WindowMetrics;

import kotlin.jvm.functions.Function0;

public final class WindowDensitySupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public WindowDensitySupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        WindowMetrics windowMetrics = windowMetricsHelper.windowMetrics;
        return Float.valueOf(windowMetrics != null ? windowMetrics.getDensity() : 1.0f);
    }
}
