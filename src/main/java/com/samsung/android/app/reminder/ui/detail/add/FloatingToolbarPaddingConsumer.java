/*
 * Sets the left, top and right padding of a floating toolbar layout while keeping its existing
 * bottom padding.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.View;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout;

import java.util.function.Consumer;

public final class FloatingToolbarPaddingConsumer implements Consumer {
    public final int paddingHorizontal;
    public final int paddingVertical;

    public FloatingToolbarPaddingConsumer(int paddingHorizontal, int paddingVertical) {
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    @Override
    public final void accept(Object obj) {
        View view = (CustomElevationFloatingToolbarLayout) obj;
        // Bottom padding is read back so it is not overwritten. For example, (16, 8) on a view
        // whose bottom padding is 24 gives padding 16, 8, 16, 24.
        int paddingBottom = view.getPaddingBottom();
        int paddingHorizontal = this.paddingHorizontal;
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingBottom);
    }
}
