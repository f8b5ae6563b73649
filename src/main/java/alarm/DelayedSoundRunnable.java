/*
 * Runnable that calls AlarmUtils.acquireWakeLock for its RingtoneAlarmActivity with the fixed
 * value 298000L each time it runs.
 */
package alarm;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.RingtoneAlarmActivity;

import app.util4.AlarmUtils;

public final class DelayedSoundRunnable implements Runnable {
    public final RingtoneAlarmActivity activity;

    public DelayedSoundRunnable(RingtoneAlarmActivity ringtoneAlarmActivity) {
        this.activity = ringtoneAlarmActivity;
    }

    @Override
    public final void run() {
        int initMarker = RingtoneAlarmActivity.INIT_MARKER;
        AlarmUtils.acquireWakeLock(
                activity, 298000L);
    }
}
