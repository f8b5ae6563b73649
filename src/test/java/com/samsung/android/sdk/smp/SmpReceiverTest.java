package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.smp.task.STask$CommonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmpReceiverTest {

    @Test
    public void bootCompletedQueuesTheBootTaskAsAJobOfSmpJobService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        assertTrue(pm.queryBroadcastReceivers(boot, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(SmpReceiver.class.getName())));

        context.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();

        JobInfo job = context.getSystemService(JobScheduler.class)
                .getPendingJob(STask$CommonAction.HANDLE_BOOT_COMPLETED_EVENT.id());
        assertEquals("HANDLE_BOOT_COMPLETED_EVENT", job.getExtras().getString("smp_task_action"));
        assertEquals(SmpJobService.class.getName(), job.getService().getClassName());
        // The job service is declared so only the system's job scheduler may bind it.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, pm.getServiceInfo(job.getService(), 0).permission);
    }
}
