/*
 * Exposes the reference_place content URI as a single segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ReferencePlaceContract implements BaseColumns {
    public static final Uri referencePlaceUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "reference_place");
}
