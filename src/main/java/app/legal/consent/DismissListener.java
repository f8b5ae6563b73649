/*
 * Runs whenever the consent dialog closes, including after either button. It passes the dismiss
 * action on and clears the dialog-showing flag.
 */
package app.legal.consent;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import java.util.Optional;

import app.location.listeners.RunnableConsumer;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ConsentDialog owner;

    public DismissListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        ConsentDialog consent = owner;
        // A null dismissAction is skipped.
        Optional.ofNullable(consent.dismissAction).ifPresent(new RunnableConsumer());
        ActivityLauncher.setDialogShowing(consent.context, false);
    }
}
