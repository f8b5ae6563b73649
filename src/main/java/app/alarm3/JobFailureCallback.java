/*
 * Handles the failure path of alarm registration: logs the failure under the service's tag, then
 * still reports the job finished so it does not stay open.
 */
package app.alarm3;

import android.app.job.JobParameters;

import app.log2.Logger2;
import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class JobFailureCallback implements ActionCallback {
    public final RegisterAlarmJobService localService;
    public final JobParameters jobParams;

    public JobFailureCallback(RegisterAlarmJobService registerAlarmJobService, JobParameters jobParameters) {
        this.localService = registerAlarmJobService;
        this.jobParams = jobParameters;
    }

    @Override
    public final void onComplete() {
        int ignored = RegisterAlarmJobService.ZERO_CONSTANT;
        Logger2.logInfo("RegisterAlarmJobService", "run: call jobFinished registerAlarm failed");
        // false declines a reschedule, so a failed registration is not retried through this job.
        this.localService.jobFinished(jobParams, false);
    }
}
