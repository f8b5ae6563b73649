/*
 * Puts a given text into the quick-add edit text, mirrors it into the accessibility description,
 * and rechecks the repeat highlighting when text is pending.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import app.log2.Logger2;

public final class UpdateTextRunnable implements Runnable {
    public final QuickAddEditText editText;
    public final QuickAddButtonDelegate delegate;
    public final String text;

    public UpdateTextRunnable(QuickAddEditText editText, String text, QuickAddButtonDelegate delegate) {
        this.editText = editText;
        this.text = text;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        QuickAddEditText edit = this.editText;
        String str = UpdateTextRunnable.this.text;
        edit.setText(str);
        this.delegate.setAccessibility(str);
        // Any exception from the repeat check is logged at debug level and swallowed, so the text
        // and accessibility update still stand.
        try {
            if (UpdateTextRunnable.this.delegate.pendingText != null) {
                if (UpdateTextRunnable.this.delegate.pendingText.length() > 0) {
                    UpdateTextRunnable.this.delegate.validateRepeat(false);
                }
            }
        } catch (Exception e) {
            Logger2.logDebug("QuickAddButtonDelegate", "updateText : highlightTimeText failed : " + e);
        }
    }
}
