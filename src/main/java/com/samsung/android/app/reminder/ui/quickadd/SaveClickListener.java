/*
 * Save button handler for the quick-add sheet, ignoring taps the 400 ms double-click guard
 * rejects.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import app.ui.click.ClickGuard;

public final class SaveClickListener implements View.OnClickListener {
    public final QuickAddBottomSheetFragment fragment;

    public SaveClickListener(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickGuard.isDoubleClick(400)) {
            // Voice recognition is stopped before dismissing so it is not left running after the
            // sheet closes.
            this.fragment.stopVoiceRecognition();
            this.fragment.dismiss(true);
        }
    }
}
