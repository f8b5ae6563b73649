/*
 * Captures an edit text and an array of positions so that SearchViewDelegate.applyHintGradient can
 * be applied to them later, whenever this Runnable is run.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.widget.EditText;

public final class EditTextUpdateRunnable implements Runnable {
    public final EditText editText;
    public final int[] positions;

    public EditTextUpdateRunnable(final SearchViewDelegate searchViewDelegate, final EditText editText, final int[] positions) {
        this.editText = editText;
        this.positions = positions;
    }

    @Override
    public final void run() {
        SearchViewDelegate.applyHintGradient(editText, positions);
    }
}
