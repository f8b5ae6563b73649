/*
 * Consumer that shows a short toast with a fixed text and keeps it in ToastHolder. For the first
 * held toast it also creates the shared ToastHiddenCallback if needed and attaches it; that
 * callback clears ToastHolder when the toast is hidden.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.function.Consumer;

public final class ShowTextToastConsumer implements Consumer {

    public final Context context;

    public final CharSequence text;

    public ShowTextToastConsumer(Context context, String str) {
        this.context = context;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        Context context = (Context) obj;
        Toast current = ToastHolder.toast;
        Context context2 = this.context;
        CharSequence text = this.text;
        if (current == null) {
            ToastHolder.toast = Toast.makeText(context2, text, Toast.LENGTH_SHORT);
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
            // A toast already held is cancelled and replaced, so repeated calls show only the
            // latest text.
            current.cancel();
            ToastHolder.toast = Toast.makeText(context2, text, Toast.LENGTH_SHORT);
        }
        Toast toast2 = ToastHolder.toast;
        if (toast2 != null) {
            toast2.show();
        }
    }
}
