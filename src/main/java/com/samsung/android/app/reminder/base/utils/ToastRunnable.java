/*
 * Holds a context and a message and shows them as a long toast (duration 1 is Toast.LENGTH_LONG)
 * when run, so the toast can be posted for later execution.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String str) {
        this.context = context;
        this.message = str;
    }

    @Override
    public final void run() {
        String str = this.message;
        Toast.makeText(this.context, str, 1).show();
    }
}
