/*
 * Lazy initializer for the window width in pixels, taken from the bounds of the captured window
 * metrics. It returns 0 when there are no metrics, which makes the dp width 0 as well.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.graphics.Rect;
import android.view.WindowMetrics;

import kotlin.jvm.functions.Function0;

public final class WindowWidthSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public WindowWidthSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        WindowMetrics windowMetrics = windowMetricsHelper.windowMetrics;
        Rect bounds;
        return Integer.valueOf((windowMetrics == null || (bounds = windowMetrics.getBounds()) == null) ? 0 : bounds.width());
    }
}
