/*
 * Scroll listener that turns nested scrolling back on after the list first settles from a fling
 * and goes idle. The flag in the shared one-element array lets the caller see the change. The
 * listener removes itself so this happens only once.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public final boolean[] enabledFlag;
    public boolean userScrolled;

    public ScrollIdleListener(boolean[] enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 2 is SCROLL_STATE_SETTLING; a plain drag (1) that ends without settling does not arm the
        // listener.
        if (newState == 2) {
            userScrolled = true;
        }
        // 0 is SCROLL_STATE_IDLE. An already-set flag means another path has enabled nested
        // scrolling, so nothing is done.
        if (userScrolled && newState == 0 && !enabledFlag[0]) {
            enabledFlag[0] = true;
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.removeOnScrollListener(this);
        }
    }
}
