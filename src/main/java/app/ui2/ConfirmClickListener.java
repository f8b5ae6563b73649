/*
 * Forwards a dialog button click to the host's action callback as onConfirm. The callback is read
 * at click time, and a null one is skipped.
 */
package app.ui2;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public ConfirmClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionCallback callback = host.actionCallback;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
