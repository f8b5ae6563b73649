/*
 * A consumer that forwards a stored view and its focus state to a picker callback's
 * onFocusChanged. ChainedFocusListener builds one for each focus change and applies it only when a
 * callback is set.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import java.util.function.Consumer;

public final class FocusChangeConsumer implements Consumer {
    public final View view;
    public final boolean hasFocus;

    public FocusChangeConsumer(View view, boolean hasFocus) {
        this.view = view;
        this.hasFocus = hasFocus;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((PickerCallback) obj).onFocusChanged(this.view, this.hasFocus);
    }
}
