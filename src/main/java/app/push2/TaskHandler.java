package app.push2;

import android.app.job.JobParameters;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.smp.SmpJobService;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.smp.handler.CommonActionHandler;
import task.CommonTask;

/**
 * Runs SmpJobService's jobs on its handler thread: each message carries the job's parameters
 * ("JOBPARAMS"), whose extras hold the task TaskScheduler scheduled. The task goes to
 * CommonActionHandler, then the job is reported finished.
 */
public final class TaskHandler extends Handler {
    private static final String TAG = "TaskHandler";

    public final SmpJobService service;
    /** Cleared by SmpJobService.onDestroy; jobs arriving after that are dropped. */
    public volatile boolean running = true;

    public TaskHandler(SmpJobService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        JobParameters params = msg.getData().getParcelable("JOBPARAMS");
        if (params == null) {
            SmpLog.warn(TAG, "no job parameters. job " + msg.what);
            return;
        }
        if (!running) {
            SmpLog.warn(TAG, "service destroyed. drop job " + msg.what);
            return;
        }
        CommonTask task = CommonTask.fromExtras(params.getExtras());
        if (task == null) {
            SmpLog.error(TAG, "unknown task. job " + msg.what);
        } else {
            CommonActionHandler.handleAction(service, task);
        }
        service.jobFinished(params, false);
    }
}
