/*
 * Handles the negative button by recording refusal through the policy. The dialog then dismisses,
 * so DismissListener still runs.
 */
package app.legal.consent;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final ConsentDialog owner;

    public NegativeClickListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        owner.agreement.setAgreed(false);
    }
}
