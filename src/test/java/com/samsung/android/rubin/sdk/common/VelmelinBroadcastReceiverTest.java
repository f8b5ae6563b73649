package com.samsung.android.rubin.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.VelmelinSleepApi;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VelmelinBroadcastReceiverTest {

    /**
     * The Rubin SDK's sleep API (the one the app's RubinPatternHelper reads sleep times through)
     * registers a VelmelinBroadcastReceiver for the Rubin sleep event provider's change broadcast.
     */
    @Test
    public void aSleepEventProviderChangeReachesTheRegisteredListener() {
        Context context = RuntimeEnvironment.getApplication();
        // the device's Rubin (context awareness) app, version 1.5: the V15 sleep time module applies
        PackageInfo rubin = new PackageInfo();
        rubin.packageName = "com.samsung.android.rubin.app";
        rubin.versionName = "1.5";
        rubin.applicationInfo = new ApplicationInfo();
        rubin.applicationInfo.packageName = rubin.packageName;
        shadowOf(context.getPackageManager()).installPackage(rubin);
        AtomicInteger received = new AtomicInteger();
        new VelmelinSleepApi(context).registerSleepTimeReceiver(received::incrementAndGet);

        context.sendBroadcast(new Intent("android.intent.action.PROVIDER_CHANGED",
                Uri.parse("content://com.samsung.android.rubin.context.sleepevent/sleep_time_event")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.get());
    }
}
