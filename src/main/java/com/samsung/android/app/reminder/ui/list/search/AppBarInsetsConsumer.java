/*
 * Grows an app bar by the top system-bar inset: its base height plus insets.top becomes the new
 * height, and the same top value is also stored as the bar's top inset.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;

import com.google.android.material.appbar.AppBarLayout;

import seslcompat.SeslAppBarMembers;

import java.util.function.Consumer;

public final class AppBarInsetsConsumer implements Consumer<AppBarLayout> {
    public final Insets insets;

    public AppBarInsetsConsumer(Insets insets) {
        this.insets = insets;
    }

    @Override // java.util.function.Consumer
    public void accept(AppBarLayout appBarLayout) {
        float currentHeight = SeslAppBarMembers.seslGetBaseHeight(appBarLayout);
        Insets insets = this.insets;
        // Example: a base height of 56.0 and a top inset of 24 give a height of 80; the int cast
        // truncates any fraction of the float sum.
        SeslAppBarMembers.seslSetHeight(appBarLayout, (int) (currentHeight + insets.top), true);
        SeslAppBarMembers.seslSetTopInset(appBarLayout, insets.top);
    }
}
