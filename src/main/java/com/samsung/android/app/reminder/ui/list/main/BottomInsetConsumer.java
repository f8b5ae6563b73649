package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

/**
 * Gives the main list's floating bottom bar the window bottom inset the activity measured
 * (the live inset in gesture navigation, the stored one otherwise).
 */
public final class BottomInsetConsumer implements Consumer<CustomElevationFloatingBottomLayout> {
    public final MainListActivity activity;
    public final int bottom;

    public BottomInsetConsumer(MainListActivity activity, int bottom) {
        this.activity = activity;
        this.bottom = bottom;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout floatingBottomLayout) {
        floatingBottomLayout.setWindowBottomInset(this.bottom);
    }
}
