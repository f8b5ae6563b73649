package app.reminder.base.core.main.ui.notification.alert.state;

import android.app.KeyguardManager;
import android.content.Context;

import appcontext.AppContextHolder;

/**
 * Device state the alert screen reads before it turns the screen on: whether the keyguard is
 * locked. One instance over the application context.
 */
public final class DeviceStateHolder {
    private static final DeviceStateHolder INSTANCE = new DeviceStateHolder();

    private DeviceStateHolder() {
    }

    public static DeviceStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isKeyguardLocked() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
