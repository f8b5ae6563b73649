package screenon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.smp.handler.CommonActionHandler;
import task.MarketingTask;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnReceiverTest {

    @Test
    public void unlockInsideTheDisplayWindowQueuesTheScreenOnFiredJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenOnManager.instance = null;
        // The screen is off: the SDK's listening request registers the receiver for unlocks.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Bundle data = new Bundle();
        data.putString("marketing_sub_action", "listening_start");
        data.putInt("display_start_hour", hour);
        data.putInt("display_end_hour", (hour + 2) % 24);
        data.putInt("do_not_disturb_start_hour", -1);
        data.putInt("do_not_disturb_end_hour", -1);
        data.putLong("screen_on_end_time", System.currentTimeMillis() + 3_600_000L);
        CommonActionHandler.handleScreenOn(app, "mid-2", data);
        ScreenOnReceiver receiver = ScreenOnManager.getInstance().receiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver
                && w.intentFilter.hasAction(Intent.ACTION_USER_PRESENT)));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        // The unlock fired the event: its job is queued and the receiver is unregistered.
        int jobId = new MarketingTask(STask$MarketingAction.SCREEN_ON, null, "mid-2").getJobId();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(jobId);
        assertEquals("screen_on_fired", job.getExtras().getPersistableBundle("smp_task_extras").getString("marketing_sub_action"));
        assertTrue(ScreenOnManager.getInstance().pendingEvents.isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void unlockWithTwoPendingEventsQueuesBothScreenOnFiredJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenOnManager.instance = null;
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Two marketing messages wait for the same unlock.
        for (String mid : new String[]{"mid-3", "mid-4"}) {
            Bundle data = new Bundle();
            data.putString("marketing_sub_action", "listening_start");
            data.putInt("display_start_hour", hour);
            data.putInt("display_end_hour", (hour + 2) % 24);
            data.putInt("do_not_disturb_start_hour", -1);
            data.putInt("do_not_disturb_end_hour", -1);
            data.putLong("screen_on_end_time", System.currentTimeMillis() + 3_600_000L);
            CommonActionHandler.handleScreenOn(app, mid, data);
        }

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (String mid : new String[]{"mid-3", "mid-4"}) {
            JobInfo job = scheduler.getPendingJob(new MarketingTask(STask$MarketingAction.SCREEN_ON, null, mid).getJobId());
            assertEquals("screen_on_fired", job.getExtras().getPersistableBundle("smp_task_extras").getString("marketing_sub_action"));
        }
        assertTrue(ScreenOnManager.getInstance().pendingEvents.isEmpty());
    }
}
