/*
 * Handles a dialog button by closing the dialog if it is still showing, then reporting onCancel to
 * the host's callback, which is read at click time.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public DismissClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            // The cast requires the DialogInterface to be a Dialog. The isShowing check avoids
            // dismissing it twice.
            Dialog dialog = (Dialog) dialogInterface;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        ActionCallback callback = host.actionCallback;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
