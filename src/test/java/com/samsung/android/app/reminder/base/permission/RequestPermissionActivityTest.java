package com.samsung.android.app.reminder.base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    @Test
    public void asksForThePermissionsAndReportsTheGrantBackToTheRequester() {
        final int[] code = {-1};
        final Bundle[] result = {null};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                result[0] = resultData;
            }
        };
        String[] perms = {"android.permission.READ_CALENDAR"};
        // As PermissionRequester starts it from a non-activity context.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class).setFlags(268435456)
                .putExtra("permissions", new ArrayList<>(Arrays.asList(perms))).putExtra("requestCode", 7).putExtra("resultReceiver", receiver);
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent).create().get();

        assertArrayEquals(perms, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(7, code[0]);
        assertEquals(Arrays.asList(perms), result[0].getStringArrayList("grantedList"));
        assertTrue(activity.isFinishing());
    }
    @Test
    public void aPermissionRefusedBeforeAndNowRefusedForGoodIsReportedAsNeverAsk() {
        final Bundle[] result = {null};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData;
            }
        };
        String[] perms = {"android.permission.READ_CALENDAR"};
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // refused once before, so the system offers a rationale when the request starts
        packageManager.setShouldShowRequestPermissionRationale(perms[0], true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class).setFlags(268435456)
                .putExtra("permissions", new ArrayList<>(Arrays.asList(perms))).putExtra("requestCode", 7).putExtra("resultReceiver", receiver);
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent).create().get();

        // refused again with "don't ask again": no rationale any more
        packageManager.setShouldShowRequestPermissionRationale(perms[0], false);
        activity.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(Arrays.asList(perms), result[0].getStringArrayList("neverAskList"));
    }
}
