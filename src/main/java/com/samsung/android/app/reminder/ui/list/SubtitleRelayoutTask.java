/*
 * Runnable that requests a layout of the secondary text; updateSubtitle posts it in modes 2 and 3.
 */
package com.samsung.android.app.reminder.ui.list;

public final class SubtitleRelayoutTask implements Runnable {
    public final AppBarListActivity activity;

    public SubtitleRelayoutTask(AppBarListActivity obj) {
        this.activity = obj;
    }

    @Override
    public void run() {
        this.activity.secondaryText.requestLayout();
    }
}
