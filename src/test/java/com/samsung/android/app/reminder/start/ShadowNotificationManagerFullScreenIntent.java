package com.samsung.android.app.reminder.start;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Host stand-in: Robolectric's notification service answers no to canUseFullScreenIntent; a phone
 * grants USE_FULL_SCREEN_INTENT (declared in the manifest) to a reminder app, which the strong alarm
 * needs before it rings. Named by the tests that ring an alarm.
 */
@Implements(NotificationManager.class)
public class ShadowNotificationManagerFullScreenIntent extends ShadowNotificationManager {

    @Implementation
    protected boolean canUseFullScreenIntent() {
        return true;
    }
}
