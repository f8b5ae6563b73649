/*
 * Logs an info entry under the AlarmReceiver.data tag saying a registerAlarm job failed whenever
 * the repository action completes; it finishes no job.
 */
package app.alarm3;

import app.log2.Logger2;
import com.samsung.android.app.reminder.data.alarmregister.AlarmReceiver;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class AlarmLogCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        int ignored = AlarmReceiver.ZERO_CONSTANT;
        Logger2.logInfo("AlarmReceiver.data", "run: call jobFinished registerAlarm failed");
    }
}
