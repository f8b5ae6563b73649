/*
 * When run, requests a new layout pass for the owning activity's secondaryText view.
 */
package com.samsung.android.app.reminder.ui.list;

public final class RecyclerLayoutRunnable implements Runnable {
    public final AppBarListActivity owner;

    public RecyclerLayoutRunnable(AppBarListActivity appBarListActivity) {
        this.owner = appBarListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.secondaryText.requestLayout();
    }
}
