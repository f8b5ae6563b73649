/*
 * App bar offset listener that records the latest layout and offset, then passes them to a weakly
 * held listener. Because the reference is weak, registering this forwarder does not keep the real
 * listener reachable.
 */
package com.samsung.android.app.reminder.ui.list;

import com.google.android.material.appbar.AppBarLayout;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;

import java.lang.ref.WeakReference;

public final class OffsetChangeForwarder implements OnOffsetChangedListener {
    public AppBarLayout appBarLayout;
    public WeakReference listenerRef;
    public int offset;

    @Override // AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        this.appBarLayout = appBarLayout;
        this.offset = i;
        // If the reference is null or its listener was collected, the change is only recorded.
        OnOffsetChangedListener appBarOffsetListener = (OnOffsetChangedListener) (this.listenerRef == null ? null : (OnOffsetChangedListener) this.listenerRef.get());
        if (appBarOffsetListener != null) {
            appBarOffsetListener.onOffsetChanged(this.appBarLayout, this.offset);
        }
    }
}
