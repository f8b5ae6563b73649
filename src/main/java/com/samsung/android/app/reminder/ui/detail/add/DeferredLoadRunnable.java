/*
 * Runnable that refreshes the condition items of the add view's adapter, and does nothing if that
 * adapter field is still null when it runs.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class DeferredLoadRunnable implements Runnable {
    public final AddViewImpl addView;

    public DeferredLoadRunnable(AddViewImpl addViewImpl) {
        this.addView = addViewImpl;
    }

    @Override
    public final void run() {
        AddListAdapter addListAdapter = this.addView.adapter;
        if (addListAdapter != null) {
            addListAdapter.refreshConditionItems();
        }
    }
}
