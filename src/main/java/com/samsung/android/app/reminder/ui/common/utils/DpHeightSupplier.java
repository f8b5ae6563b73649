/*
 * Converts the window height to dp by dividing pixels by density and rounding to the nearest
 * integer. For example, 2400 px at density 2.625 gives 914.29, so 914.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.jvm.functions.Function0;

public final class DpHeightSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public DpHeightSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        return Integer.valueOf(Math.round(((float) windowMetricsHelper.heightPx()) / windowMetricsHelper.density()));
    }
}
