/*
 * Asks the list adapter of the quick-add fragment to rebind its first row, and does nothing if the
 * fragment or the adapter is missing.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import androidx.recyclerview.widget.RecyclerView;

public final class NotifyFirstItemRunnable implements Runnable {

    public final QuickAddButtonDelegate delegate;

    public NotifyFirstItemRunnable(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.delegate.quickAddFragment;
        if (quickAddBottomSheetFragment != null) {

            RecyclerView.Adapter adapter = quickAddBottomSheetFragment.getViewImpl().adapter;
            if (adapter != null) {
                // Only position 0 is refreshed. VoiceRecognitionListener posts this runnable on
                // the UI thread when onListeningChanged receives false.
                adapter.notifyItemChanged(0);
            }
        }
    }
}
