package com.samsung.android.app.reminder.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudConnectionServiceTest {

    @Test
    public void samsungCloudGetRequestIsAnsweredWithTheSyncControlData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Samsung Cloud settings screen binds the service and sends GET, with its reply messenger.
        Intent bind = new Intent().setClassName(app, CloudConnectionService.class.getName());
        Messenger service = new Messenger(Robolectric.buildService(CloudConnectionService.class, bind)
                .create().get().onBind(bind));
        List<Bundle> replies = new ArrayList<>();
        Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.getData())));
        Message get = Message.obtain();
        Bundle command = new Bundle();
        command.putString("command", "GET");
        get.setData(command);
        get.replyTo = replyTo;
        service.send(get);
        ShadowLooper.idleMainLooper();

        assertEquals(1, replies.size());
        assertEquals("GET", replies.get(0).getString("command"));
        Bundle data = replies.get(0).getBundle("data");
        assertEquals(app.getPackageName(), data.getString("packageName"));
        // Sync was never turned on here, and Wi-Fi only is off: mobile network allowed.
        assertTrue(!data.getBoolean("isSyncEnable") && data.getBoolean("isAllowedMobileNetwork"));
    }
}
