/*
 * Exposes the wifi content URI as a single segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WifiContract implements BaseColumns {
    public static final Uri wifiUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "wifi");
}
