/*
 * Ends a RegisterAlarmJobService job when a repository action completes, holding the service and
 * the job parameters that jobFinished needs.
 */
package app.alarm3;

import android.app.job.JobParameters;

import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService;

public final class JobCompleteCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final RegisterAlarmJobService localService;
    public final JobParameters params;

    public JobCompleteCallback(RegisterAlarmJobService registerAlarmJobService, JobParameters jobParameters) {
        this.localService = registerAlarmJobService;
        this.params = jobParameters;
    }

    @Override
    public final void onComplete() {
        int ignored = RegisterAlarmJobService.ZERO_CONSTANT;
        // Passing false means the scheduler will not run this job again on its behalf.
        localService.jobFinished(params, false);
    }
}
