/*
 * Content URI for trip_location, appended to the trip event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TripLocation2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TripEventBase.CONTENT_URI, "trip_location");
}
