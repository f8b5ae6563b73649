/*
 * Exposes the car content URI, one segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CarContract implements BaseColumns {
    public static final Uri carUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "car");
}
