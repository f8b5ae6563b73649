/*
 * Consumer that shows a short toast with one fixed string resource, read from the stored context
 * on every call. It uses the same ToastHolder scheme as ShowTextToastConsumer. With no held toast,
 * it creates one and attaches the shared ToastHiddenCallback; otherwise it cancels the held toast
 * and replaces it.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.function.Consumer;

public final class ShowToastConsumer implements Consumer {

    public final Context context;

    public ShowToastConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        Context context = (Context) obj;
        Context context2 = this.context;
        String string = context2.getString(2131953869);
        if (ToastHolder.toast == null) {
            ToastHolder.toast = Toast.makeText(context2, string, Toast.LENGTH_SHORT);
            if (ToastHolder.callback == null) {
                ToastHolder.callback = new ToastHiddenCallback();
            }
            ToastHiddenCallback toastHiddenCallback = ToastHolder.callback;
            if (toastHiddenCallback != null) {
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.addCallback(toastHiddenCallback);
                }
            }
        } else {
            Toast toast2 = ToastHolder.toast;
            toast2.cancel();
            ToastHolder.toast = Toast.makeText(context2, string, Toast.LENGTH_SHORT);
        }
        // Shows whichever toast ToastHolder holds after the branch above.
        Toast toast3 = ToastHolder.toast;
        if (toast3 != null) {
            toast3.show();
        }
    }
}
