/*
 * Exposes the daily_living_area content URI as a single path segment under the place pattern root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DailyLivingAreaContract implements BaseColumns {
    public static final Uri dailyLivingAreaUri = Uri.withAppendedPath(PlacePatternRoot.placePatternRootUri, "daily_living_area");
}
