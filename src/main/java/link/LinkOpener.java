package link;

import android.content.Context;

import push.smp.PushStorage;

/**
 * Device id values of the push service client (the "deviceid" the SMP id requests send as seed
 * for packages that DeviceUtils.isSppPackage accepts), kept in the SMP push storage.
 */
public final class LinkOpener {
    private static final String KEY_DEVICE_ID = "deviceid";

    private LinkOpener() {
    }

    /** Returns the stored value for the key, or null when none is stored. */
    public static String getValue(Context context, String key) {
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            return storage.getString(key, null);
        }
    }

    /** Stores the device id the server returned; returns false for a missing context or id. */
    public static boolean setDeviceId(Context context, String deviceId) {
        if (context == null || deviceId == null) {
            return false;
        }
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            storage.putString(KEY_DEVICE_ID, deviceId);
        }
        return true;
    }
}
