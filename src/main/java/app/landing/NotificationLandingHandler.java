package app.landing;

import android.content.Intent;

/**
 * Landing of RunType.RUN_VIA_NOTIFICATION: the intent is started by the notification's
 * PendingIntent, outside any activity, so it needs its own task.
 */
public final class NotificationLandingHandler extends LandingRunHandler {

    @Override
    public void onIntentReceived(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
