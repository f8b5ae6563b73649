/*
 * Exposes the country_mapping content URI as a single path segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CountryMappingContract implements BaseColumns {
    public static final Uri countryMappingUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "country_mapping");
}
