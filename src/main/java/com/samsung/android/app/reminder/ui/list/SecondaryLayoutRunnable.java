/*
 * When run, requests a new layout pass for the owning activity's selectionBarView.
 */
package com.samsung.android.app.reminder.ui.list;

public final class SecondaryLayoutRunnable implements Runnable {
    public final AppBarListActivity owner;
    public SecondaryLayoutRunnable(AppBarListActivity appBarListActivity) {
        this.owner = appBarListActivity;
    }
    @Override // java.lang.Runnable
    public final void run() {
        this.owner.selectionBarView.requestLayout();
    }
}
