package com.samsung.android.app.reminder.ui.eventreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class LocalGroupShareReceiverTest {

    @Test
    public void aGroupInvitationPushPostsTheInvitationWithDeclineAndAccept() {
        Application app = RuntimeEnvironment.getApplication();
        // The mobile service app announces an invitation to a local group.
        app.sendBroadcast(new Intent("com.samsung.android.mobileservice.social.ACTION_GROUP_INVITE_PUSH")
                .setPackage(app.getPackageName())
                .putExtra("group_id", "group-1").putExtra("group_name", "Family")
                .putExtra("group_requester_name", "Alex"));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // id 8 under the group's tag: the invitation (next to the app's other notifications)
        Notification shown = Arrays.stream(manager.getActiveNotifications()).filter(n -> n.getId() == 8)
                .findFirst().get().getNotification();
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).contains("Family"));
        assertEquals(2, shown.actions.length);
        assertEquals("com.samsung.android.app.reminder.ACTION_ACCEPT_INVITE",
                shadowOf(shown.actions[1].actionIntent).getSavedIntent().getAction());
        // The invitation card waits in the preferences until it is answered.
        assertTrue(PreferenceUtils.getPreferences(app).getBoolean("INVITATION_CARD:group-1", false));
    }
}
