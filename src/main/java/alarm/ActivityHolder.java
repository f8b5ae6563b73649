package alarm;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.RingtoneAlarmActivity;

/**
 * Keeps a fixed reference to one alarm activity.
 */
public final class ActivityHolder {
    public final RingtoneAlarmActivity activity;

    /**
     * Creates an activity holder with target activity.
     *
     * @param targetActivity Target alarm activity
     */
    public ActivityHolder(RingtoneAlarmActivity targetActivity) {
        this.activity = targetActivity;
    }
}
