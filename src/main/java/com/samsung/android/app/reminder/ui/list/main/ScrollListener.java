/*
 * Keeps the fragment's scroll state in step with its RecyclerView. It tracks whether the list is
 * at the top, which rounded-corner type to draw, a pending scroll-to-top request and floating
 * bottom visibility.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.list.AppBarListActivity;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final BaseMainListFragment presenter;

    public ScrollListener(BaseMainListFragment baseMainListFragment) {
        this.presenter = baseMainListFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BaseMainListFragment baseMainListFragment = this.presenter;
        // canScrollVertically(-1) is false only at the top, so isFirstLoad becomes true there each
        // time the scroll state changes.
        baseMainListFragment.isFirstLoad = !baseMainListFragment.recyclerView.canScrollVertically(-1);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BaseMainListFragment baseMainListFragment = this.presenter;
        boolean canScrollVertically = baseMainListFragment.recyclerView.canScrollVertically(-1);
        baseMainListFragment.isFirstLoad = !canScrollVertically;
        // Corner type 4 is used at the top and type 5 once the list has scrolled away from it.
        if (!canScrollVertically) {
            baseMainListFragment.recyclerView.setRoundedCornerType(4);
        } else {
            baseMainListFragment.recyclerView.setRoundedCornerType(5);
        }
        // The flag is consumed once: it is cleared before the check, so one selection change
        // causes at most one scroll-to-top.
        if (baseMainListFragment.selectionChanged) {
            baseMainListFragment.selectionChanged = false;
            // Fires only when the list cannot scroll in either direction while the app bar is
            // collapsed.
            if (!baseMainListFragment.recyclerView.canScrollVertically(-1) && !baseMainListFragment.recyclerView.canScrollVertically(1) && ((AppBarListActivity) baseMainListFragment.listHost).isAppBarCollapsed()) {
                baseMainListFragment.listHost.onScrollToTop();
            }
        }
        // Runs on every scroll event, whichever branch was taken above.
        baseMainListFragment.updateFloatingBottomVisibility();
    }
}
