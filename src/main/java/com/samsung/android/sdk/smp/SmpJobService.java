/*
 * A JobService that hands each started job to a TaskHandler bound to its own HandlerThread, so the
 * messages are handled on that thread and not on the service's main thread. onCreate builds the
 * thread and handler. onStartJob posts a message whose what is the job id and whose data carries
 * the JobParameters under "JOBPARAMS". onDestroy clears the handler's running flag and quits the
 * looper, and onStopJob asks for rescheduling only for marketing job ids.
 */
package com.samsung.android.sdk.smp;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import app.push2.TaskHandler;

@TargetApi(26)
public class SmpJobService extends JobService {
    public static final int DEFAULT_JOB_ID = 0;
    public volatile Looper looper;
    public volatile TaskHandler handler;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        SmpLog.info("SmpJobService", "onCreate");
        HandlerThread thread = new HandlerThread("SmpJobService");
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new TaskHandler(this, this.looper);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        SmpLog.info("SmpJobService", "onDestroy");
        if (this.handler != null) {
            // The handler's running flag is cleared before its looper is quit below, so the
            // handler can see the shutdown first.
            this.handler.running = false;
            this.handler = null;
        }
        if (this.looper != null) {
            this.looper.quit();
            this.looper = null;
        }
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        if (this.handler == null) {
            SmpLog.warn("SmpJobService", "already destroyed");
            return true;
        }
        Message msg = this.handler.obtainMessage();
        msg.what = params.getJobId();
        Bundle bundle = new Bundle();
        bundle.putParcelable("JOBPARAMS", params);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
        // Returning true tells JobScheduler that the work goes on after this method returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        SmpLog.debug("SmpJobService", "onStopJob - " + params.getJobId());
        int jobId = params.getJobId();
        // Marketing jobs in the [BASIC, CLEAR) id range are rescheduled when stopped
        if (STask$MarketingAction.BASIC.id() <= jobId && jobId < STask$MarketingAction.CLEAR.id()) {
            SmpLog.debug("SmpJobService", "[" + jobId + "] reschedule marketing job");
            return true;
        }
        // A stopped job with any other id is dropped and not rescheduled.
        return false;
    }
}
