/*
 * Runs one of three deferred actions on the stored target object, chosen by the kind passed to the
 * constructor. The target must have the type that the kind expects, or the cast in run throws
 * ClassCastException.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import android.app.Activity;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.list.main.SignInRunnable;

import app.legal.consent.ConsentDialog;
import app.legal.consent.MicrosoftConsentPolicy;

public final class RingtoneDispatchRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ RingtoneDispatchRunnable(Object obj, int i8) {
        this.kind = i8;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i8 = this.kind;
        Object obj = this.target;
        // Kind 0 stops the ringtone of a list view, and kind 1 re-enables the presenter's model.
        // Any other value shows a consent dialog whose accept action is a sign-in runnable for the
        // activity.
        switch (i8) {
            case 0:
                RingtonePickerListView.stopRingtoneOf((RingtonePickerListView) obj);
                return;
            case 1:
                ((AddPresenterImpl) obj).model.setEnabled(true);
                return;
            default:
                Activity activity = (Activity) obj;
                ConsentDialog consentDialog = new ConsentDialog(activity, new MicrosoftConsentPolicy(activity));
                consentDialog.acceptAction = new SignInRunnable(activity);
                consentDialog.show2();
                return;
        }
    }
}
