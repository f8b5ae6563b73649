/*
 * Routes a cancel of the network dialog, such as a back press, to the rejection runnable, so a
 * cancel is handled the same way as a refusal.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class NetworkRejectedCancelListener implements DialogInterface.OnCancelListener {
    public final NetworkRejectedRunnable onRejected;

    public NetworkRejectedCancelListener(NetworkRejectedRunnable networkRejectedRunnable) {
        this.onRejected = networkRejectedRunnable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.onRejected.run();
    }
}
