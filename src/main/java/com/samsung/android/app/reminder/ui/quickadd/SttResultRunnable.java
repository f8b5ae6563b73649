/*
 * Applies speech recognition text to the quick-add sheet: empty text closes the sheet, any other
 * text is added as result content and the sheet switches to mode 3.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import app.log2.Logger2;

public final class SttResultRunnable implements Runnable {
    public final String text;
    public final QuickAddButtonDelegate delegate;

    public SttResultRunnable(QuickAddButtonDelegate delegate, String text) {
        this.text = text;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        QuickAddButtonDelegate delegate = this.delegate;
        Logger2.logInfo("QuickAddButtonDelegate", "setSttResults");
        // The text must be non-null; an empty result is handled by dismissing rather than showing
        // blank content.
        if (this.text.length() == 0) {
            QuickAddBottomSheetFragment fragment = delegate.quickAddFragment;
            if (fragment != null) {
                fragment.dismiss(true);
                return;
            }
            return;
        }
        QuickAddBottomSheetFragment fragment2 = delegate.quickAddFragment;
        if (fragment2 != null) {
            fragment2.getViewImpl().addResultContent(SttResultRunnable.this.text, false);
        }
        QuickAddBottomSheetFragment fragment3 = delegate.quickAddFragment;
        if (fragment3 != null) {
            // The mode changes only after the content is added, so the new mode starts with the
            // text in place.
            fragment3.setMode(3);
        }
    }
}
