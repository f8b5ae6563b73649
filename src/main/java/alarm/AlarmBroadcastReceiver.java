/*
 * Broadcast receiver bound to one AlarmActivity that passes each received intent, with its action
 * string, to the activity's handleIntent.
 */
package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reminder.calllog.LogUtils;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity;

public final class AlarmBroadcastReceiver extends BroadcastReceiver {
    public final AlarmActivity activity;

    public AlarmBroadcastReceiver(AlarmActivity alarmActivity) {
        this.activity = alarmActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = LogUtils.getIntentAction(
                context, intent, "context", "intent");
        // Intents whose action LogUtils.getIntentAction returns as null are dropped and never
        // reach the activity.
        if (action == null) {
            return;
        }
        this.activity.handleIntent(intent, action);
    }
}
