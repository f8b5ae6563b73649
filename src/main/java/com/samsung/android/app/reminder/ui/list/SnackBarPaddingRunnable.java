/*
 * Shows the fragment's pending Snackbar after raising its bottom padding by a dimension resource.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import app.log2.AppLogger;
import com.google.android.material.snackbar.Snackbar;

public final class SnackBarPaddingRunnable implements Runnable {
    public final ListFragment fragment;

    public SnackBarPaddingRunnable(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListFragment listFragment = this.fragment;
        AppLogger.logInfo("ListFragment", "showSnackBar");
        // Nothing is shown unless the fragment is attached and snackBarQueue is set; the log line
        // above is written either way.
        if (listFragment.isAdded()) {
            Snackbar snackBarQueue = listFragment.snackBarQueue;
            if (snackBarQueue != null) {
                View view = snackBarQueue.getView();

                // The dimension is added to the view's current bottom padding rather than
                // replacing it.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + listFragment.getResources().getDimensionPixelSize(2131168504));
                listFragment.snackBarQueue.show();
            }
        }
    }
}
