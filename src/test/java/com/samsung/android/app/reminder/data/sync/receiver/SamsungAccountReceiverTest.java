package com.samsung.android.app.reminder.data.sync.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SamsungAccountReceiverTest {

    private static final String BASIC = "sync_shared_data_basic_setting";

    @Test
    public void signOutFromTheAccountAppTurnsCloudSyncOff() {
        Application app = RuntimeEnvironment.getApplication();
        SyncSharedPreferenceUtils.setSyncEnable(app, true, true, BASIC, false);
        assertTrue(SyncSharedPreferenceUtils.isSyncEnable(app, BASIC));

        app.sendBroadcast(new Intent("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertFalse(SyncSharedPreferenceUtils.isSyncEnable(app, BASIC));
    }
}
