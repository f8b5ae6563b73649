package com.samsung.android.app.reminder.ui.detail.add;

import com.google.android.material.appbar.AppBarLayout;

import java.util.function.Consumer;

/**
 * Moves the app bar offset by scrollValue, then applies the same value through r.
 */
public final class AppBarScrollConsumer implements Consumer {
    public final int scrollValue;

    public AppBarScrollConsumer(int scrollValue) {
        this.scrollValue = scrollValue;
    }

    @Override
    public final void accept(Object obj) {
        AppBarLayout appBarLayout = (AppBarLayout) obj;
        float offset = appBarLayout.i();
        int scrollValue = this.scrollValue;
        appBarLayout.m(offset + scrollValue, true);
        appBarLayout.r(scrollValue);
    }
}
