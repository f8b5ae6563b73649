package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import task.MarketingTask;
import task.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class SmpJobServiceTest {

    @Test
    public void screenOnListeningJobWhileTheScreenIsOnQueuesTheScreenOnFiredJob() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // The listening request MarketingMessage.scheduleScreenOnListening queues: display window
        // from this hour for two hours, no do-not-disturb period, listening for one more hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Bundle data = new Bundle();
        data.putString("marketing_sub_action", "listening_start");
        data.putInt("display_start_hour", hour);
        data.putInt("display_end_hour", (hour + 2) % 24);
        data.putInt("do_not_disturb_start_hour", -1);
        data.putInt("do_not_disturb_end_hour", -1);
        data.putLong("screen_on_end_time", System.currentTimeMillis() + 3_600_000L);
        MarketingTask task = new MarketingTask(STask$MarketingAction.SCREEN_ON, data, "mid-1");
        TaskScheduler.schedule(context, task);
        JobInfo job = scheduler.getPendingJob(task.getJobId());
        scheduler.cancel(job.getId());
        // The job scheduler runs the job on SmpJobService with the job's parameters.
        SmpJobService service = Robolectric.buildService(SmpJobService.class).create().get();
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null,
                null, 0, false, false, false, null, null, null);
        assertTrue(service.onStartJob(params));
        shadowOf(service.looper).idle();
        // The screen is already on inside the window: the fired event is queued at once.
        JobInfo fired = scheduler.getPendingJob(task.getJobId());
        assertEquals("SCREEN_ON", fired.getExtras().getString("smp_task_action"));
        assertEquals("screen_on_fired", fired.getExtras().getPersistableBundle("smp_task_extras").getString("marketing_sub_action"));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
