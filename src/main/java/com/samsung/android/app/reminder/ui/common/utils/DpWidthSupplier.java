/*
 * Converts the window width to dp by dividing pixels by density and rounding. For example, 1080 px
 * at density 2.625 gives 411.43, so 411; with no metrics it is 0.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.jvm.functions.Function0;

public final class DpWidthSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public DpWidthSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        return Integer.valueOf(Math.round(((float) windowMetricsHelper.widthPx()) / windowMetricsHelper.density()));
    }
}
