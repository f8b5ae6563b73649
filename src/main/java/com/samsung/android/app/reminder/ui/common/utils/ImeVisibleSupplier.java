/*
 * Lazy initializer that reports whether the input-method inset, the soft keyboard, is visible in
 * the helper's captured window metrics. Missing metrics or missing insets give false. Because the
 * result is cached by the lazy, it keeps the value from its first read.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.WindowInsets;
import android.view.WindowMetrics;

import kotlin.jvm.functions.Function0;

public final class ImeVisibleSupplier implements Function0 {

    public final WindowMetricsHelper helper;

    public ImeVisibleSupplier(WindowMetricsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        WindowMetricsHelper windowMetricsHelper = this.helper;
        WindowMetrics windowMetrics = windowMetricsHelper.windowMetrics;
        boolean imeVisible = false;
        if (windowMetrics != null) {
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            if (windowInsets != null) {
                imeVisible = windowInsets.isVisible(WindowInsets.Type.ime());
            }
        }
        return Boolean.valueOf(imeVisible);
    }
}
