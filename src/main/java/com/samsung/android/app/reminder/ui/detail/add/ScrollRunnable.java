/*
 * Runnable that asks the adapter to rebind the item at one fixed position through
 * notifyItemChanged; ViewModeChangeListener posts it with the view mode id as that position.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class ScrollRunnable implements Runnable {
    public final AddListAdapter adapter;
    public final int position;

    public ScrollRunnable(AddListAdapter addListAdapter, int position) {
        this.adapter = addListAdapter;
        this.position = position;
    }

    @Override
    public final void run() {
        AddListAdapter addListAdapter = this.adapter;
        addListAdapter.notifyItemChanged(this.position);
    }
}
