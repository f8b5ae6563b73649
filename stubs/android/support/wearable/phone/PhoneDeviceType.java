// Stands in for the Wear OS support library's android.support.wearable.phone.PhoneDeviceType
// (not served here): the type of phone a watch is paired with. No paired phone can be asked here,
// so a watch reads DEVICE_TYPE_ERROR_UNKNOWN.
package android.support.wearable.phone;

import android.content.Context;

public final class PhoneDeviceType {
    public static final int DEVICE_TYPE_ERROR_UNKNOWN = 0;
    public static final int DEVICE_TYPE_ANDROID = 1;
    public static final int DEVICE_TYPE_IOS = 2;

    public PhoneDeviceType() {
    }

    public static int getPhoneDeviceType(Context context) {
        return DEVICE_TYPE_ERROR_UNKNOWN;
    }
}
