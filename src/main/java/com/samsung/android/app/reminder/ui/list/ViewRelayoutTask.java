/*
 * Runnable that requests a layout of the selection bar; updateSubtitle posts it after setting the
 * bar height in modes 2 and 3.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ViewRelayoutTask implements Runnable {
    public final AppBarListActivity activity;

    public ViewRelayoutTask(AppBarListActivity appBarListActivity) {
        this.activity = appBarListActivity;
    }

    @Override
    public void run() {
        this.activity.selectionBarView.requestLayout();
    }
}
