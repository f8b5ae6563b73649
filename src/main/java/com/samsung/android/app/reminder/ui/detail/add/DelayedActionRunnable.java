/*
 * Runnable with two behaviours chosen by kind, which share one int value and one untyped target.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DelayedActionRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object target = this.target;
        switch (this.kind) {
            // Kind 0: the target is an AddListAdapter, and value is the adapter position whose
            // item is redrawn.
            case 0:
                AddListAdapter addListAdapter = (AddListAdapter) target;
                addListAdapter.notifyItemChanged(value);
                return;
            default:
                // Any other kind: the target is a SuccessCallback, fired only when value is
                // positive; 0 or a negative value does nothing.
                SuccessCallback presetCallback = (SuccessCallback) target;
                if (value > 0) {
                    presetCallback.onSuccess();
                    return;
                }
                return;
        }
    }
}
