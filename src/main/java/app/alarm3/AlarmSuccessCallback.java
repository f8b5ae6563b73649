/*
 * Closes out a RegisterAlarmJobService job once the repository reports a successful list result,
 * using the service and job parameters captured at construction.
 */
package app.alarm3;

import android.app.job.JobParameters;

import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService;
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

import java.util.List;

public final class AlarmSuccessCallback implements ListSuccessCallback {
    public final RegisterAlarmJobService localService;
    public final JobParameters jobParams;

    public AlarmSuccessCallback(RegisterAlarmJobService registerAlarmJobService, JobParameters jobParameters) {
        this.localService = registerAlarmJobService;
        this.jobParams = jobParameters;
    }

    @Override
    public final void onSuccess(List list) {
        int ignored = RegisterAlarmJobService.ZERO_CONSTANT;
        // The list is ignored; false asks JobScheduler not to reschedule, so this success ends the
        // job for good.
        localService.jobFinished(jobParams, false);
    }
}
