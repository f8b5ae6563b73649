/*
 * Hides the soft keyboard for a contents holder's text view, passing false as the second argument
 * to KeyboardUtils.hideKeyboard.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.base.utils.KeyboardUtils;

public final class HideKeyboardRunnable implements Runnable {
    public final ContentsTextViewHolder holder;

    public HideKeyboardRunnable(ContentsTextViewHolder contentsTextViewHolder) {
        this.holder = contentsTextViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KeyboardUtils.hideKeyboard(this.holder.getTextView(), false);
    }
}
