/*
 * Handles the positive button. It records agreement first and then passes acceptAction on, so the
 * stored answer is in place before that action is handed over.
 */
package app.legal.consent;

import android.content.DialogInterface;

import app.location.listeners.RunnableConsumer;

import java.util.Optional;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final ConsentDialog owner;

    public PositiveClickListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        ConsentDialog consent = owner;
        consent.agreement.setAgreed(true);
        // A null acceptAction is skipped.
        Optional.ofNullable(consent.acceptAction).ifPresent(new RunnableConsumer());
    }
}
