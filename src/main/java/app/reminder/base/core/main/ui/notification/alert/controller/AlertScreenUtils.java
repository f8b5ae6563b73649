package app.reminder.base.core.main.ui.notification.alert.controller;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen wake rules of the alert screen.
 */
public final class AlertScreenUtils {
    private AlertScreenUtils() {
    }

    /**
     * A separate screen wake is needed when the ringtone service started the alert while the
     * screen is off: the service wakes the screen itself, so the activity must not turn it on.
     */
    public static boolean isScreenWakeNeeded(Context context, boolean fromRingtoneService) {
        if (!fromRingtoneService || context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && !powerManager.isInteractive();
    }
}
