/*
 * When run, builds a consent dialog with a calendar consent policy for the context, sets its
 * accept action to a PreviewLayoutTask over the condition state holder with argument 1, and shows
 * it. A new dialog is made on every run.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;

import alertbackground.PreviewLayoutTask;
import app.legal.consent.CalendarConsentPolicy;
import app.legal.consent.ConsentDialog;

public final class ShowConsentRunnable implements Runnable {
    public final Context context;
    public final ConditionStateHolder stateHolder;

    public ShowConsentRunnable(Context context, ConditionStateHolder conditionStateHolder) {
        this.context = context;
        this.stateHolder = conditionStateHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConsentDialog consentDialog = new ConsentDialog(this.context, new CalendarConsentPolicy(this.context));
        consentDialog.acceptAction = new PreviewLayoutTask(this.stateHolder, 1);
        consentDialog.show2();
    }
}
