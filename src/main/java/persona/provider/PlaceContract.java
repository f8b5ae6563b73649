/*
 * Exposes the place content URI as a single path segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PlaceContract implements BaseColumns {
    public static final Uri placeUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "place");
}
