/*
 * Runnable that requests a layout of the selection bar; updateSubtitle posts it after applying the
 * count-only height.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ContentLayoutTask implements Runnable {
    public final AppBarListActivity activity;

    public ContentLayoutTask(AppBarListActivity obj) {
        this.activity = obj;
    }

    @Override
    public void run() {
        this.activity.selectionBarView.requestLayout();
    }
}
