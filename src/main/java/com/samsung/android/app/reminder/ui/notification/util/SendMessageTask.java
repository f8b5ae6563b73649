/*
 * Deferred send scheduled by ContinuityHelper.sendContinuityMessage: it keeps the context and
 * message and, when run, calls sendMessageToNearbyDevices with them.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.content.Context;

public final class SendMessageTask implements Runnable {
    public final Context context;

    public final String message;

    public SendMessageTask(ContinuityHelper continuityHelper, Context context, String str) {
        this.context = context;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContinuityHelper.sendMessageToNearbyDevices(this.context, this.message);
    }
}
