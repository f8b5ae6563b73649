/*
 * Refreshes the hint and content description of the quick-add edit text from the delegate, and
 * skips the work when there is no edit text.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class HintUpdateRunnable implements Runnable {

    public final QuickAddButtonDelegate delegate;

    public HintUpdateRunnable(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickAddEditText quickAddEditText = this.delegate.editText;
        if (quickAddEditText != null) {
            QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
            // The hint and the content description come from different sources: getTitleHint for
            // the hint and defaultTitle for accessibility.
            quickAddEditText.setHint(quickAddButtonDelegate.getTitleHint());
            quickAddEditText.setContentDescription(quickAddButtonDelegate.defaultTitle);
        }
    }
}
