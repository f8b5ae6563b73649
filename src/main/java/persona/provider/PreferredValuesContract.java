/*
 * Builds five content URIs under the preferred values root, each one appended segment: the values
 * listing, a lookup by values id, and the all-conditions, time-range and TPO-context variants. All
 * are computed once when the class initializes.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredValuesContract implements BaseColumns {
    public static final Uri valuesAllConditionsUri;
    public static final Uri valuesTpoContextUri;
    public static final Uri valuesTimeRangeUri;
    public static final Uri valuesByValuesIdUri;
    public static final Uri valuesUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredValuesRoot.valuesRootUri, "values");
        valuesUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredValuesRoot.valuesRootUri, "values_by_values_id");
        valuesByValuesIdUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredValuesRoot.valuesRootUri, "values_all_conditions");
        valuesAllConditionsUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredValuesRoot.valuesRootUri, "values_time_range");
        valuesTimeRangeUri = withAppendedPath4;
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredValuesRoot.valuesRootUri, "values_tpo_context");
        valuesTpoContextUri = withAppendedPath5;
    }
}
