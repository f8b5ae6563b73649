/*
 * Appends recognized text to the add view of the quick-add fragment, passing false as the second
 * argument. It does nothing when the delegate has no fragment.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class ResultRunnable implements Runnable {

    public final QuickAddButtonDelegate delegate;
    public final String text;

    public ResultRunnable(QuickAddButtonDelegate quickAddButtonDelegate, String str) {
        this.delegate = quickAddButtonDelegate;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.delegate.quickAddFragment;
        if (quickAddBottomSheetFragment != null) {
            // Unlike PartialResultRunnable, this leaves the fragment's mode unchanged before
            // adding the text.
            quickAddBottomSheetFragment.getViewImpl().addResultContent(this.text, false);
        }
    }
}
