/*
 * Scroll listener that, each time the list comes to rest, has the add recycler view reached
 * through the scroll helper update its floating bottom visibility.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollEndListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public final AddScrollHelper holder;

    public RecyclerScrollEndListener(AddScrollHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling are ignored. This
        // listener stays registered after firing.
        if (newState == 0) {
            AddScrollHelper addScrollHelper = holder;
            addScrollHelper.scrollListener.presenter.recyclerView.updateFloatingBottomVisibility();
        }
    }
}
