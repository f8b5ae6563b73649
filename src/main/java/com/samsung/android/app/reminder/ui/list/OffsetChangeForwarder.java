package com.samsung.android.app.reminder.ui.list;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarOffsetListener;

import java.lang.ref.WeakReference;

/**
 * Remembers the latest app bar and offset, then passes them on to a listener held only weakly, so
 * the listener can be collected without unregistering.
 */
public final class OffsetChangeForwarder implements AppBarOffsetListener {
    public AppBarLayout appBarLayout;
    public WeakReference listenerRef;
    public int offset;

    @Override // appbar.AppBarOffsetListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        this.appBarLayout = appBarLayout;
        this.offset = i;
        // A null reference and a cleared reference are both treated as "no listener", and the
        // offset is still recorded.
        AppBarOffsetListener appBarOffsetListener = (AppBarOffsetListener) (this.listenerRef == null ? null : (AppBarOffsetListener) this.listenerRef.get());
        if (appBarOffsetListener != null) {
            appBarOffsetListener.onOffsetChanged(this.appBarLayout, this.offset);
        }
    }
}
