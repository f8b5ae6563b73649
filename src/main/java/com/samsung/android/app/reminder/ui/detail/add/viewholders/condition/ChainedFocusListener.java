/*
 * A focus listener that first runs an optional wrapped focus listener. It then passes the same
 * view and focus state to the picker helper's callback, if one is set.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import java.util.Optional;

public final class ChainedFocusListener implements View.OnFocusChangeListener {
    public final PickerHelper pickerHelper;
    public final View.OnFocusChangeListener delegate;

    public ChainedFocusListener(PickerHelper pickerHelper, View.OnFocusChangeListener onFocusChangeListener) {
        this.pickerHelper = pickerHelper;
        this.delegate = onFocusChangeListener;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        View.OnFocusChangeListener onFocusChangeListener = this.delegate;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
        // The callback is read on each focus change, so one set or cleared later takes effect. A
        // null callback skips the call.
        Optional.ofNullable(this.pickerHelper.callback).ifPresent(new FocusChangeConsumer(view, hasFocus));
    }
}
