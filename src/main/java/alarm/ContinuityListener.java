/*
 * Listener that dismisses the alarm when a received uuid equals the cloud uuid of the reminder
 * held by the AlarmFragment's presenter. Before comparing, it logs the received uuid and the
 * current one.
 */
package alarm;

import android.text.TextUtils;

import com.samsung.android.app.reminder.base.utils.LogUtils;
import com.samsung.android.app.reminder.ui.notification.util.UuidListener;

public final class ContinuityListener implements UuidListener {
    public final AlarmFragment fragment;

    public ContinuityListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onUuidReceived(String uuid) {
        String currentUuid;
        // A null uuid is ignored and nothing is logged.
        if (uuid != null) {
            AlarmFragment alarmFragment = this.fragment;
            AlarmPresenter alarmPresenter = alarmFragment.presenter;
            if (alarmPresenter != null) {
                currentUuid = alarmPresenter.reminder.getCloudUuid();
            } else {
                currentUuid = null;
            }
            LogUtils.logWithTag(
                    "[onReceiveContinuity] ",
                    uuid,
                    ", ",
                    currentUuid,
                    "AlarmFragment");
            AlarmPresenter presenter = alarmFragment.presenter;
            // uuid is non-null here, so TextUtils.equals never matches a reminder whose cloud uuid
            // is null. The presenter is read again before dismissing and is dismissed only if it
            // is still set.
            if (presenter != null
                    && TextUtils.equals(
                    uuid, presenter.reminder.getCloudUuid())) {
                AlarmPresenter presenter2 = alarmFragment.presenter;
                if (presenter2 != null) {
                    presenter2.dismissAlarm();
                }
            }
        }
    }
}
