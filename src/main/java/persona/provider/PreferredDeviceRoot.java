/*
 * Parses the root content URI for all preferred device URIs.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredDeviceRoot {
    public static final Uri preferredDeviceRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferreddevice");
}
