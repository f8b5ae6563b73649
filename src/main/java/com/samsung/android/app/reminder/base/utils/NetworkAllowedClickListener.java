/*
 * Dialog button listener that runs the wrapped NetworkAllowedRunnable whichever button is pressed.
 * A null runnable throws on click.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.DialogInterface;

public final class NetworkAllowedClickListener implements DialogInterface.OnClickListener {
    public final NetworkAllowedRunnable onAllowed;

    public NetworkAllowedClickListener(NetworkAllowedRunnable networkAllowedRunnable) {
        this.onAllowed = networkAllowedRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.onAllowed.run();
    }
}
