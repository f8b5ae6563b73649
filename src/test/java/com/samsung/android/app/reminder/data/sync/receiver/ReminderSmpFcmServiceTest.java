package com.samsung.android.app.reminder.data.sync.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;

import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.model.SyncState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import push.smp.PushStorage;

@RunWith(RobolectricTestRunner.class)
public class ReminderSmpFcmServiceTest {

    @Test
    public void fcmPushOfTheReminderCollectionRequestsACloudSync() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver.setMasterSyncAutomatically(true);
        SCloudSyncServiceHelper helper = SCloudSyncServiceHelper.getInstance(app);
        SCloudSyncServiceHelper.setSyncState(helper, SyncState.DONE);
        SCloudSyncServiceHelper.setSyncFailReason(helper, SyncFailReason.IDLE);
        // The push client registered with FCM: general messages are passed on to the app.
        PushStorage.getInstance(app).putString("ptype", "fcm");

        ReminderSmpFcmService service = Robolectric.buildService(ReminderSmpFcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("reminder@fcm")
                .addData("data", "{\"cidList\":\"kRDlpo6Brb\"}").build());
        ShadowLooper.idleMainLooper();

        // The sync request reached the helper; with no Samsung account app it stops as "sync off".
        assertEquals(SyncState.FAILED, helper.getSyncState());
        assertEquals(SyncFailReason.SYNC_OFF, helper.getFailReason());
    }
}
