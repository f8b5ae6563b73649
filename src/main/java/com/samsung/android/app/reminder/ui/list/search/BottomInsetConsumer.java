/*
 * Sets the floating bottom layout's window bottom inset from the system-bar bottom inset plus a
 * margin dimension, less an offset that depends on the device.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import app.ui.DeviceChecker;
import app.log2.DisplayUtils;

import java.util.function.Consumer;

public final class BottomInsetConsumer implements Consumer<CustomElevationFloatingBottomLayout> {
    public final SearchListActivity activity;
    public final Insets insets;

    public BottomInsetConsumer(SearchListActivity activity, Insets insets) {
        this.activity = activity;
        this.insets = insets;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout floatingBottomLayout) {
        // Result = insets.bottom + margin dimension − dpToPx(16 on tablets, 20 otherwise); for
        // example, a 48 px inset and a 40 px margin on a phone where dpToPx(20) is 60 give 28.
        floatingBottomLayout.setWindowBottomInset(this.insets.bottom + this.activity.getResources().getDimensionPixelSize(R.dimen.rui_floating_bottom_margin_bottom_no_voice) - DisplayUtils.dpToPx(DeviceChecker.isTablet(this.activity) ? 16 : 20));
    }
}
