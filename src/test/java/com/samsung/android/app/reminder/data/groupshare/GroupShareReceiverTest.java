package com.samsung.android.app.reminder.data.groupshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import app.groupshare.GroupShareServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupShareReceiverTest {

    @Test
    public void sharedItemPushHandsTheSpaceSyncToTheGroupShareService() {
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the real service, as the system would for the explicit intent.
        GroupShareService service = Robolectric.setupService(GroupShareService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GroupShareService.class), service.onBind(new Intent()));

        // A sync service an earlier test asked for was never run by the host: it is not running.
        GroupShareService.groupShareStateHolder.setFlag(false);

        // The mobile service app announces a new item in a shared space.
        app.sendBroadcast(new Intent("com.samsung.android.mobileservice.social.ACTION_SHARE_ADD_ITEM_PUSH")
                .setPackage(app.getPackageName()).putExtra("space_id", "space-1"));
        ShadowLooper.idleMainLooper();

        // The connection delivers its sync request to the service and then lets the service go.
        List<ServiceConnection> released = shadowOf(app).getUnboundServiceConnections();
        assertEquals(1, released.size());
        Intent request = ((GroupShareServiceConnection) released.get(0)).getIntent();
        assertEquals(GroupShareService.class.getName(), request.getComponent().getClassName());
        assertEquals("space-1", request.getBundleExtra("extraBundle").getString("spaceId"));
    }
}
