package com.samsung.android.app.reminder.data.sync.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;

import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.model.SyncState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderSmpSppReceiverTest {

    @Test
    public void cloudPushReachesTheSyncRequestWhichStopsAtTheMissingSamsungAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Auto sync is on, so the request passes the global switch and reaches the account check.
        ContentResolver.setMasterSyncAutomatically(true);
        SCloudSyncServiceHelper helper = SCloudSyncServiceHelper.getInstance(app);
        // The helper is process-wide: start from its resting state.
        SCloudSyncServiceHelper.setSyncState(helper, SyncState.DONE);
        SCloudSyncServiceHelper.setSyncFailReason(helper, SyncFailReason.IDLE);

        // SPP delivers a push for the app id; appData names the reminder collection that changed.
        app.sendBroadcast(new Intent("YOUR_SPP_APP_ID").setPackage(app.getPackageName())
                .putExtra("appData", "{\"cid\":\"kRDlpo6Brb\"}"));
        ShadowLooper.idleMainLooper();

        // No Samsung account app on the device: the sync fails as "sync off" without starting.
        assertEquals(SyncState.FAILED, helper.getSyncState());
        assertEquals(SyncFailReason.SYNC_OFF, helper.getFailReason());
    }
}
