/*
 * Runnable that requests a layout of the secondary text; updateSubtitle posts it after hiding that
 * view in the count-only layout.
 */
package com.samsung.android.app.reminder.ui.list;

public final class SubtitleLayoutTask implements Runnable {
    public final AppBarListActivity activity;

    public SubtitleLayoutTask(AppBarListActivity obj) {
        this.activity = obj;
    }

    @Override
    public void run() {
        this.activity.secondaryText.requestLayout();
    }
}
