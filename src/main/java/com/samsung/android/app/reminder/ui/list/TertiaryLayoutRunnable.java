package com.samsung.android.app.reminder.ui.list;

public final class TertiaryLayoutRunnable implements Runnable {
    public final AppBarListActivity owner;
    public TertiaryLayoutRunnable(AppBarListActivity appBarListActivity) {
        this.owner = appBarListActivity;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // When run, requests a new layout pass for the owning activity's primaryText view.
        this.owner.primaryText.requestLayout();
    }
}
