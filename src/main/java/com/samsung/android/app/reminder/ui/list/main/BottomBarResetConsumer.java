package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

/**
 * When the main list's toolbar is reset, puts its floating bottom bar back to the unscrolled
 * state without animation and lays it out again.
 */
public final class BottomBarResetConsumer implements Consumer<CustomElevationFloatingBottomLayout> {
    public final MainListActivity activity;

    public BottomBarResetConsumer(MainListActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout floatingBottomLayout) {
        floatingBottomLayout.setScrolled(false, false);
        floatingBottomLayout.refresh();
    }
}
