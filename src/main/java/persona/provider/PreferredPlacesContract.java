/*
 * Builds four content URIs under the preferred places root: places, plus its all-conditions and
 * time-range variants and a time-range variant keyed by week type. Each is one segment appended to
 * the root, computed once at class initialization.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredPlacesContract implements BaseColumns {
    public static final Uri placesTimeRangeUri;
    public static final Uri placesTimeRangeWithWeekTypeUri;
    public static final Uri placesAllConditionsUri;
    public static final Uri placesUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredPlacesRoot.placesRootUri, "places");
        placesUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredPlacesRoot.placesRootUri, "places_all_conditions");
        placesAllConditionsUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredPlacesRoot.placesRootUri, "places_time_range");
        placesTimeRangeUri = withAppendedPath3;
        // places_time_range_with_weektype is a separate sibling segment, not a path nested under
        // placesTimeRangeUri.
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredPlacesRoot.placesRootUri, "places_time_range_with_weektype");
        placesTimeRangeWithWeekTypeUri = withAppendedPath4;
    }
}
