package task;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.sdk.smp.SmpJobService;
import com.samsung.android.sdk.smp.common.util.SmpLog;

/**
 * Runs marketing push (SMP) tasks as JobScheduler jobs of SmpJobService, whose handler hands
 * each one to CommonActionHandler. A task's job id identifies it, so scheduling a task again
 * replaces its pending job and cancel drops it.
 */
public final class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    /** Flag of schedule(): the task talks to the server, so it waits for a network. */
    public static final int FLAG_NEEDS_NETWORK = 1;

    private TaskScheduler() {
    }

    /** Runs the task as soon as possible. */
    public static void schedule(Context context, CommonTask task) {
        schedule(context, task, System.currentTimeMillis(), 0);
    }

    /** Same as schedule(context, task): queues the task to run now. */
    public static void enqueue(Context context, CommonTask task) {
        schedule(context, task);
    }

    /** Runs the task now, without waiting for a network. */
    public static void execute(Context context, CommonTask task) {
        schedule(context, task, System.currentTimeMillis(), 0);
    }

    /**
     * Runs the task at triggerTime (wall clock millis; a past time runs it now). flags is 0 or
     * FLAG_NEEDS_NETWORK.
     */
    public static void schedule(Context context, CommonTask task, long triggerTime, int flags) {
        if (context == null || task == null) {
            SmpLog.error(TAG, "schedule fail. invalid params");
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            SmpLog.error(TAG, "schedule fail. no job scheduler");
            return;
        }
        long delay = Math.max(0L, triggerTime - System.currentTimeMillis());
        JobInfo.Builder builder = new JobInfo.Builder(task.getJobId(),
                new ComponentName(context, SmpJobService.class))
                .setMinimumLatency(delay)
                .setExtras(task.toExtras());
        if ((flags & FLAG_NEEDS_NETWORK) != 0) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        int result = jobScheduler.schedule(builder.build());
        SmpLog.debug(TAG, "schedule " + task + " in " + delay + "ms, result " + result);
    }

    /** Drops the task's pending job, if any. */
    public static void cancel(Context context, CommonTask task) {
        if (context == null || task == null) {
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(task.getJobId());
        }
    }
}
