/*
 * Hides the alarm popup when an identifier string arrives that equals the title held by the
 * popup's presenter. onUuidReceived logs the received value next to the current title and compares
 * the two. On a match it posts the hide animation to the main thread and then runs button action 4
 * on the presenter.
 */
package app.alarm2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.android.app.reminder.base.utils.LogUtils;
import com.samsung.android.app.reminder.ui.notification.util.UuidListener;

public final class AlarmContinuityListener implements UuidListener {
    public final AlarmPopupView view;

    public AlarmContinuityListener(AlarmPopupView alarmPopupView) {
        this.view = alarmPopupView;
    }

    @Override
    public final void onUuidReceived(String hash) {
        if (hash != null) {
            AlarmPopupView alarmPopupView = this.view;
            AlarmPopupPresenter alarmPopupPresenter = alarmPopupView.presenter;
            LogUtils.logWithTag("[onReceiveContinuity] ", hash, ", ", alarmPopupPresenter != null ? alarmPopupPresenter.title : null, "AlarmPopupView");
            AlarmPopupPresenter alarmPopupPresenter2 = alarmPopupView.presenter;
            // A null presenter or any mismatch ends here with no effect. Because hash is non-null
            // at this point, a null title never matches.
            if (alarmPopupPresenter2 == null || !TextUtils.equals(hash, alarmPopupPresenter2.title)) {
                return;
            }
            // Posting keeps the view animation on the main thread, whatever thread delivers this
            // callback. The button action below runs at once on the calling thread, so it can run
            // before the posted hide.
            new Handler(Looper.getMainLooper()).post(() -> alarmPopupView.animateForHide());
            AlarmPopupPresenter alarmPopupPresenter3 = alarmPopupView.presenter;
            if (alarmPopupPresenter3 != null) {
                alarmPopupPresenter3.startButtonAction(4);
            }
        }
    }
}
