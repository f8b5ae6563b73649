/*
 * Sets a floating bottom layout's visibility to a flag fixed at construction; used with
 * Optional.ifPresent, a null layout is skipped.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

public final class VisibilityConsumer implements Consumer<CustomElevationFloatingBottomLayout> {
    public final boolean visible;

    public VisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout layout) {
        layout.setVisible(this.visible);
    }
}
