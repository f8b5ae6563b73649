package com.samsung.android.app.reminder.data.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.model.SyncState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CloudConnectionProviderTest {

    @Test
    public void samsungCloudSyncRequestReachesTheSyncWhichStopsAtTheMissingAccount() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver.setMasterSyncAutomatically(true);
        String authority = "com.samsung.android.app.reminder.sync.setting.standalone";
        // Robolectric takes providers from the built apk's manifest, so the provider is attached here.
        Robolectric.setupContentProvider(CloudConnectionProvider.class, authority);
        Uri settings = Uri.parse("content://" + authority);
        SCloudSyncServiceHelper helper = SCloudSyncServiceHelper.getInstance(app);
        // The helper is process-wide: start from its resting state.
        SCloudSyncServiceHelper.setSyncState(helper, SyncState.DONE);
        SCloudSyncServiceHelper.setSyncFailReason(helper, SyncFailReason.IDLE);

        // The Samsung Cloud app asks the app's sync settings provider to sync.
        app.getContentResolver().call(settings, "requestSync", null, null);
        ShadowLooper.idleMainLooper();

        assertEquals(SyncState.FAILED, helper.getSyncState());
        assertEquals(SyncFailReason.SYNC_OFF, helper.getFailReason());
    }
}
