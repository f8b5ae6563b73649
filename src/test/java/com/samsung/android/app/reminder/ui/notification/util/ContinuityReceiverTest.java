package com.samsung.android.app.reminder.ui.notification.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContinuityReceiverTest {

    private static final String SEND_UUID = "com.samsung.android.app.reminder.action.continuity.SEND_UUID";

    @Test
    public void sentUuidReachesNoListenerWhileThisDeviceLacksContinuity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SEND_UUID).setPackage(context.getPackageName())
                .putExtra("EXTRA", "{\"continuity_uuid\":\"uuid-1\"}");
        assertTrue(context.getPackageManager().queryBroadcastReceivers(intent, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(ContinuityReceiver.class.getName())));

        List<String> received = new ArrayList<>();
        ContinuityHelper.getInstance().delegate = (UuidListener) received::add;
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();

        // The device declares no continuity feature (SemFloatingFeature stand-in), so the
        // receiver stops at its setting check.
        assertEquals(0, received.size());
    }
}
