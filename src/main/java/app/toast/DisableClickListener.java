/*
 * Click listener that reports false to its InvitationCallback. A null target turns the click into
 * a no-op.
 */
package app.toast;

import app.alarm.InvitationCallback;

import android.view.View;

public final class DisableClickListener implements View.OnClickListener
{
    public final InvitationCallback target;

    public DisableClickListener(InvitationCallback invitationCallback)
    {
        this.target = invitationCallback;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.target != null) {
            this.target.notifyResult(false);
        }
    }
}
