/*
 * Toast callback that resets ToastHolder once the held toast is hidden. It detaches the shared
 * callback and nulls both fields, so the next toast request starts fresh and attaches a callback
 * again.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.widget.Toast;

public final class ToastHiddenCallback extends Toast.Callback {
    // Clears the shared toast once it is no longer shown.
    @Override
    public final void onToastHidden() {
        super.onToastHidden();
        if (ToastHolder.toast != null) {
            if (ToastHolder.callback == null) {
                ToastHolder.callback = new ToastHiddenCallback();
            }
            ToastHiddenCallback toastHiddenCallback = ToastHolder.callback;
            if (toastHiddenCallback != null) {
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.removeCallback(toastHiddenCallback);
                }
            }
            ToastHolder.callback = null;
            ToastHolder.toast = null;
        }
    }
}
