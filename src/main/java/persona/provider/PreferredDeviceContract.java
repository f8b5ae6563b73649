/*
 * Builds five content URIs under the preferred device root, each a single appended segment. They
 * are the device listing, a lookup by type, and the all-conditions, time-range and TPO-context
 * variants. All are computed once at class initialization, with BaseColumns supplying the column
 * names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredDeviceContract implements BaseColumns {
    public static final Uri deviceAllConditionsUri;
    public static final Uri deviceTpoContextUri;
    public static final Uri deviceUri;
    public static final Uri deviceByTypeUri;
    public static final Uri deviceTimeRangeUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredDeviceRoot.preferredDeviceRootUri, "device");
        deviceUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredDeviceRoot.preferredDeviceRootUri, "device_by_type");
        deviceByTypeUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredDeviceRoot.preferredDeviceRootUri, "device_all_conditions");
        deviceAllConditionsUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredDeviceRoot.preferredDeviceRootUri, "device_time_range");
        deviceTimeRangeUri = withAppendedPath4;
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredDeviceRoot.preferredDeviceRootUri, "device_tpo_context");
        deviceTpoContextUri = withAppendedPath5;
    }
}
