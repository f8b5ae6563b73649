/*
 * Runnable that forces the soft keyboard up for a text view, but only while the view is attached
 * to a window and no IME is visible.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.widget.TextView;

import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;

public final class ShowSipRunnable implements Runnable {
    public final TextView view;

    public ShowSipRunnable(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void run() {
        TextView textView = this.view;
        if (textView.isAttachedToWindow() && !KeyboardUtils.isImeVisibleOnDisplay()) {
            // Focus is requested only when the view does not already have it.
            if (!textView.hasFocus()) {
                textView.requestFocus();
            }
            KeyboardUtils.showKeyboard(textView);
            Logger2.logInfo("AddListAdapter", "SIP is not shown, forcing to show SIP");
            // Clears the add_todo tag once the keyboard has been forced up; when the check fails,
            // the tag stays as it was.
            textView.setTag(R.id.add_todo, null);
        }
    }
}
