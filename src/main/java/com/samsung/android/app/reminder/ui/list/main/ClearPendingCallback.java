/*
 * Drops the fragment's queued snackbar reference when the snackbar passed in is the one still
 * held.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ClearPendingCallback implements androidx.core.util.Consumer {
    public final MainListFragment fragment;

    public ClearPendingCallback(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        com.google.android.material.snackbar.Snackbar snackBar = (com.google.android.material.snackbar.Snackbar) obj;
        com.samsung.android.app.reminder.ui.list.ListFragment listFragment = this.fragment;
        // This is an identity check, so if a newer snackbar has replaced the queued one, this
        // callback leaves the newer reference in place.
        if (listFragment.snackBarQueue == snackBar) {
            listFragment.snackBarQueue = null;
        }
    }
}
