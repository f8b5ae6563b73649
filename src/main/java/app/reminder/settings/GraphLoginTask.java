/*
 * Shows a consent dialog built for the given context and gives it a SignInTask as its
 * acceptAction, so this task itself never calls signIn.
 */
package app.reminder.settings;

import android.content.Context;

import app.legal.consent.ConsentDialog;
import app.legal.consent.MicrosoftConsentPolicy;

public final class GraphLoginTask implements Runnable {
    public final SyncSettingsHelper presenter;
    public final Context context;

    public GraphLoginTask(final SyncSettingsHelper presenter, final Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void run() {
        final SyncSettingsHelper helper = this.presenter;
        Context context = this.context;
        final MicrosoftConsentPolicy policy = new MicrosoftConsentPolicy(context);
        final ConsentDialog dialog = new ConsentDialog(context, policy);
        // The action is assigned before show2() so the dialog already holds it when the user can
        // respond.
        dialog.acceptAction = new SignInTask(helper);
        dialog.show2();
    }
}
