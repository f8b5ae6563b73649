/*
 * Runnable that refreshes the fragment's layout insets, passing null instead of a fresh insets
 * value.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ListRefreshRunnable implements Runnable {
    public final ListFragment fragment;

    public ListRefreshRunnable(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateLayoutInsets(null);
    }
}
