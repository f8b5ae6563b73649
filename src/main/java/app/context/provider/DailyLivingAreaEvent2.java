/*
 * Content URI for daily_living_area_event, appended to the place event provider root; BaseColumns
 * supplies _ID.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DailyLivingAreaEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceEventBase.CONTENT_URI, "daily_living_area_event");
}
