/*
 * Switches the quick-add fragment to mode 2 and appends partial speech text to its add view. Each
 * step is skipped when the delegate has no fragment.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class PartialResultRunnable implements Runnable {

    public final QuickAddButtonDelegate delegate;
    public final String text;

    public PartialResultRunnable(QuickAddButtonDelegate quickAddButtonDelegate, String str) {
        this.delegate = quickAddButtonDelegate;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = quickAddButtonDelegate.quickAddFragment;
        if (quickAddBottomSheetFragment != null) {
            // The mode is set before the text is added. The fragment is read again afterwards, so
            // each step checks it for null separately.
            quickAddBottomSheetFragment.setMode(2);
        }

        QuickAddBottomSheetFragment quickAddBottomSheetFragment2 = quickAddButtonDelegate.quickAddFragment;
        if (quickAddBottomSheetFragment2 != null) {
            // true is passed here, while ResultRunnable passes false for text from onResult.
            quickAddBottomSheetFragment2.getViewImpl().addResultContent(this.text, true);
        }
    }
}
