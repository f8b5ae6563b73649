package device.info;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device's user-visible name (Settings.Global "device_name"), read once per process by the
 * SMP code; it names the device in uploads and marks it as a test device. Null when the device
 * has no name set.
 */
public final class DeviceNameHolder {
    public static volatile String deviceName;
    public static volatile boolean sInitialized;

    private DeviceNameHolder() {
    }

    public static void initialize(Context context) {
        String name = null;
        try {
            name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        } catch (RuntimeException e) {
            // No settings provider: the device stays unnamed.
        }
        deviceName = TextUtils.isEmpty(name) ? null : name;
        sInitialized = true;
    }

    /** Reads the name if it has not been read yet. */
    public static void init(Context context) {
        if (!sInitialized) {
            initialize(context);
        }
    }
}
