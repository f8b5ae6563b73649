package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Posted to the main thread when a shared uri could not be read for lack of permission: shows the
 * caller's notice text briefly.
 */
public final class SecurityErrorRunnable implements Runnable {
    private final Context context;
    private final String message;

    public SecurityErrorRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
