package com.samsung.android.app.reminder.data.sync.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmpEventReceiverTest {

    @Test
    public void pushRegistrationResultOfTheSmpSdkStoresTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        // What crypto.curve.ActivationHelper sends to the app's package after a registration.
        app.sendBroadcast(new Intent("com.samsung.android.sdk.smp.pushRegistrationResult").setPackage(app.getPackageName())
                .putExtra("is_success", true).putExtra("push_type", "fcm").putExtra("push_token", "token-1"));
        ShadowLooper.idleMainLooper();

        assertEquals("token-1", PushDataPreference.getPushToken(app));
    }
}
